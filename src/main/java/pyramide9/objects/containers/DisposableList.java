package pyramide9.objects.containers;

import java.util.ArrayList;

/**
 * Extension of ArrayList, requires children objects to have isDone() method. 
 * Objects that are isDone()==true are removed by processDisposed().
 */
public class DisposableList<t extends Disposable> extends ArrayList<t>{
    public DisposableList(){
    }
    
    public void processDisposed(){
        for(int x = 0 ; x < size() ; x++){
            // The while loop checks the same index again, because remove(x) shifts the next
            // element into slot x.
            while(x < size() && get(x).isDone()){
                remove(x);
            }
        }
    }
}
