/*
 * Passes the host fragment's lifecycle and activity results on to one BlockManager. Each callback
 * runs the Fragment super method first, which Fragment requires, then forwards only when a manager
 * is set. setBlockManager replays what a late manager missed: resume if the fragment is already
 * resumed, otherwise start if it is started, otherwise nothing until onStart and onResume arrive.
 * It does not replay onActivityCreated. onDestroy forwards destroy and then drops the manager, so
 * any callback after it reaches nothing.
 */
package com.ss.android.lightblock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A view-less fragment added next to the host screen so that its lifecycle reaches the blocks.
 */
public class LifecycleFragment extends Fragment {

    /**
     * isAlive is true for Create through Stop and false only for Idle and Destroy.
     */
    public enum State {
        Idle, Create, Start, Resume, Pause, Stop, Destroy;

        public boolean isAlive() {
            return this != Idle && this != Destroy;
        }
    }

    private BlockManager blockManager;

    public void setBlockManager(BlockManager blockManager) {
        this.blockManager = blockManager;
        if (blockManager != null) {
            android.arch.lifecycle.Lifecycle.State current = getLifecycle().getCurrentState();
            // RESUMED is tested first because a resumed fragment is also at least STARTED; the
            // else-if keeps it to one call, so a RESUMED state gives performResume only.
            if (current.isAtLeast(android.arch.lifecycle.Lifecycle.State.RESUMED)) {
                blockManager.performResume();
            } else if (current.isAtLeast(android.arch.lifecycle.Lifecycle.State.STARTED)) {
                blockManager.performStart();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (blockManager != null) {
            blockManager.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (blockManager != null) {
            blockManager.performStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blockManager != null) {
            blockManager.performResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (blockManager != null) {
            blockManager.performPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (blockManager != null) {
            blockManager.performStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (blockManager != null) {
            blockManager.performDestroy();
            blockManager = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (blockManager != null) {
            blockManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
