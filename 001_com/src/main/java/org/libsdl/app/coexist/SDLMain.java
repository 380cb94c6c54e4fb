/*
 * Runs on the SDL thread: passes the config array to native code, clears the pause flag, then
 * enters nativeInit.
 */
package org.libsdl.app.coexist;

class SDLMain implements Runnable {

    String[] mFFMpegString;

    public SDLMain(String[] cmds) {
        mFFMpegString = cmds;
    }

    @Override
    public void run() {

        SDLActivity.setConfig(mFFMpegString);
        SDLActivity.mIsPause = false;

        SDLActivity.nativeInit();
    }
}
