/*
 * A Node that carries a done flag through Disposable, so DisposableList.processDisposed can drop
 * it once the flag is true.
 */
package pyramide9.objects.containers;

import pyramide9.objects.Node;

public class DisposableNode extends Node implements Disposable{
    private boolean isDone;
    
    @Override
    public boolean isDone() {
        return isDone;
    }

    @Override
    public void setDone(boolean toValue) {
        isDone = toValue;
    }
    
}
