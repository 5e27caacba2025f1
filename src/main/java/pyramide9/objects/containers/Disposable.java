package pyramide9.objects.containers;

/**
 * Interface: finished objects (isDone=true) can be discarded.
 */
public interface Disposable {
    public boolean isDone();

    /**
     * Setting true marks the object for removal by DisposableList.processDisposed().
     */
    public void setDone(boolean toValue);
}
