package pyramide9;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test helper: one headless libGDX application for all tests, with a GL20 that does nothing
 * (returns 1/false/null and reports success for shader checks), so textures, skins, stages and batches can be built without a display.
 */
public final class HeadlessGdx {
    public static synchronized void start() {
        // Only one application per JVM. Later calls return at once because Gdx.app is already set.
        if (Gdx.app != null) return;
        new HeadlessApplication(new ApplicationAdapter() {});
        // Installed after the application exists, so this proxy is the GL every test sees.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    // A call whose last argument is an IntBuffer (generated handles, status
                    // queries) gets 1 written into it. Handles are then non-zero and checks read
                    // as success.
                    if (args != null && args[args.length - 1] instanceof IntBuffer) {
                        IntBuffer b = (IntBuffer) args[args.length - 1];
                        // Absolute put: the buffer's position is left unchanged.
                        b.put(b.position(), 1);
                    }
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) return false;
                    if (r == int.class) return 1;
                    if (r == float.class) return 0f;
                    if (r == String.class) return "";
                    // Null for every other return type, including object results the caller may
                    // then use.
                    return null;
                });
    }
}
