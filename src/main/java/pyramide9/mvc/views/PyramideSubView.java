/*
 * A view that starts disabled, with `isEnabled` cleared on construction.
 */
package pyramide9.mvc.views;

public class PyramideSubView extends PyramideView {


    public PyramideSubView() {
        this.isEnabled = false;
    }

}
