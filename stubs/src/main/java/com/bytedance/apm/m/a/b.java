// Stand-in for the APM FPS tracer; it measures nothing and never calls back (not served by any registry).
package com.bytedance.apm.m.a;

public class b {
    private final String scene;
    private IFPSCallBack callBack;

    public interface IFPSCallBack {
        void fpsCallBack(double fps);
    }

    public b(String scene) {
        this.scene = scene;
    }

    public void setIFPSCallBack(IFPSCallBack callBack) {
        this.callBack = callBack;
    }

    public void start() {
    }

    public void stop() {
    }
}
