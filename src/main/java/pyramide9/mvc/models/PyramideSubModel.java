package pyramide9.mvc.models;

/**
 * A type of Pyramide Model maybe a type of data that is made public to the entire state to access. Contain assets and the
 * functions that are needed for a certain type of data.
 */
public class PyramideSubModel extends PyramideModel {

    /**
     * The implicit super() call still creates modeList and modeSelector.
     */
    public PyramideSubModel() {

    }

    public void process() {
    }
}
