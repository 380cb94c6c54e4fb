/*
 * Debug screen for the message websocket. Connect, reconnect and close buttons call the injected
 * manager, and one text line shows its state. The text is refreshed right after each button's call
 * and again on every event connectStateChanged emits, observed on the main thread. The
 * subscription is disposed in onDestroy.
 */
package com.ss.android.ugc.live.manager;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.injection.InjectableActivity;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WebSocketTestActivity extends InjectableActivity {
    @Inject
    IWSMessageManager wsManager;

    private TextView stateView;
    private Disposable stateDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        stateView = new TextView(this);
        root.addView(stateView);
        Button connect = new Button(this);
        connect.setText("connect");
        // showState reads the state at once after the call; the state stream updates the text
        // again when it later changes.
        connect.setOnClickListener(v -> {
            wsManager.connectMessageWS();
            showState();
        });
        root.addView(connect);
        Button reconnect = new Button(this);
        reconnect.setText("reconnect");
        reconnect.setOnClickListener(v -> {
            wsManager.reconnectMessageWS();
            showState();
        });
        root.addView(reconnect);
        Button close = new Button(this);
        close.setText("close");
        close.setOnClickListener(v -> {
            wsManager.closeMessageWS();
            showState();
        });
        root.addView(close);
        setContentView(root);
        showState();
        // observeOn moves the callback to the main thread because showState touches a view. An
        // error also just redraws the state, and after an error the stream emits nothing more.
        stateDisposable = wsManager.connectStateChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connected -> showState(), throwable -> showState());
    }

    private void showState() {
        // The state value and the connected suffix come from two separate calls on the manager.
        stateView.setText(wsManager.getWSState() + (wsManager.isConnected() ? " (connected)" : " (not connected)"));
    }

    @Override
    protected void onDestroy() {
        // Null if onCreate stopped before subscribing; disposing stops updates to the view of a
        // destroyed activity.
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        super.onDestroy();
    }
}
