package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.getInt(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void launchStartsTheSdksAndShowsTheGlView() throws Exception {
        Activity activity = Play.launch().get();

        assertTrue(activity instanceof AppActivity);
        assertEquals(List.of("setGLSurfaceView Cocos2dxGLSurfaceView", "init", "onStart", "onResume"),
                log("SDKWrapper"));
        assertEquals(List.of("start"), log("MtPay"));
        assertEquals(List.of("onActivityCreate"), log("HbAdEntry"));
        assertEquals(List.of("init 1"), log("UMConfigure"));
        assertEquals(List.of("init", "onResume"), log("UMGameAgent"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        GLSurfaceView view = (GLSurfaceView) content.getChildAt(0);
        assertTrue(view instanceof Cocos2dxGLSurfaceView);
        Field chooser = GLSurfaceView.class.getDeclaredField("mEGLConfigChooser");
        chooser.setAccessible(true);
        Object sizes = chooser.get(view);
        int[] expected = {5, 6, 5, 0, 16, 8};
        String[] names = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], expected[i], field(sizes, names[i]));
        }
    }
}
