package android.support.v4.app;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's dialog fragments: subscriptions passed to register() are disposed when the
 * fragment is destroyed.
 */
public class BaseDialogFragment extends DialogFragment {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void register(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }
}
