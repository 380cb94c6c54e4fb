/*
 * Bottom-anchored dialog that shows a four-column grid of games fetched from the broadcast room
 * API and reports the user's pick to a GameSelectListener. The START_LIVE_STYLE setting is read in
 * many methods to pick the theme, layouts and item spacing. At value 1 it also adds a leading
 * no-game entry, which shifts adapter positions one ahead of the list. onViewCreated hands the
 * held listener and current game to a new adapter and requests the list. Clicks flow from per-item
 * listeners through the lancet classes back to the adapter, which calls onSelect with the game or
 * with null.
 */
package com.bytedance.android.live.broadcast.gameselect;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.api.model.Game;
import com.bytedance.android.live.broadcast.service.BroadcastServices;
import com.bytedance.android.live.core.rxutils.RxUtil;
import com.bytedance.android.live.core.rxutils.autodispose.AndroidLifecycleScopeProvider;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.uikit.util.IESUIUtils;
import com.bytedance.android.livesdk.chatroom.utils.ImageUtils;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.utils.ExceptionUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

public class GameSelectDialogFragment extends DialogFragment {

    private CircularProgressView progressView;
    private RecyclerView gameList;
    /**
     * Created in onViewCreated and null before that, which is why setListener checks it.
     */
    private GamesAdapter adapter;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * May be set before the view exists; onViewCreated copies it into the adapter, and later
     * setListener calls update both.
     */
    private GameSelectListener listener;
    /**
     * Set only by newInstance(Game); handed to the adapter once to mark the current choice.
     */
    private Game selectedGame;

    public GameSelectDialogFragment() {

    }

    public interface GameSelectListener {
        void onSelect(Game game);
    }

    /**
     * Keeps its own list of games; setData and setCurrentGame both redraw the whole grid.
     */
    static class GamesAdapter extends RecyclerView.Adapter<GameViewHolder> {

        private final List<Game> games = new ArrayList<>();
        private Game selectedGame;
        /**
         * Assigned directly by the fragment rather than through a setter.
         */
        public GameSelectListener listener;

        @Override public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflaterProvider.createInflater(parent.getContext());
            int layoutId = LiveSettingKeys.START_LIVE_STYLE.getValue() == 1 ? R.layout.i84 : R.layout.i83;
            View view = inflater.inflate(layoutId, parent, false);
            return new GameViewHolder(view);
        }

        @Override public void onBindViewHolder(GameViewHolder holder, int position) {
            // With style 1 the first item is the "no game" entry, so game positions shift by one.
            if (LiveSettingKeys.START_LIVE_STYLE.getValue() == 1 && position == 0) {
                holder.iconView.setImageResource(R.drawable.dqw);
                holder.nameView.setText(R.string.ttlive_start_live_no_game);
                // With no selected game, the no-game entry is drawn as the chosen one, with its
                // border shown and the highlight colour applied.
                if (selectedGame == null) {
                    holder.border.setVisibility(View.VISIBLE);
                    holder.nameView.setTextColor(ResUtil.getColor(R.color.b7r));
                } else {
                    holder.border.setVisibility(View.INVISIBLE);
                    holder.nameView.setTextColor(ResUtil.getColor(R.color.alf));
                }
                holder.itemView.setOnClickListener(new GamesAdapterNoGameClickListener(this));
            } else {
                // Subtracting the style value turns an adapter position into a list index. With
                // style 1, position 3 reads games[2]; with style 0, position 3 reads games[3].
                Game game = games.get(position - LiveSettingKeys.START_LIVE_STYLE.getValue());
                holder.bind(game);
                // Only style 1 draws a selection highlight; style 0 leaves the border and text
                // colour as the layout sets them.
                if (LiveSettingKeys.START_LIVE_STYLE.getValue() == 1) {
                    // Games are matched by gameId rather than by object, so a selected game built
                    // elsewhere still matches its grid entry.
                    if (selectedGame != null && game.gameId == selectedGame.gameId) {
                        holder.border.setVisibility(View.VISIBLE);
                        holder.nameView.setTextColor(ResUtil.getColor(R.color.b7r));
                    } else {
                        holder.border.setVisibility(View.INVISIBLE);
                        holder.nameView.setTextColor(ResUtil.getColor(R.color.alf));
                    }
                }
                holder.itemView.setOnClickListener(new GamesAdapterGameClickListener(this, game));
            }
        }

        @Override public long getItemId(int position) {
            Game game = games.get(position);
            return game.gameId;
        }

        /**
         * Style 1 adds one slot for the no-game entry, so 7 games give 8 items; style 0 gives 7.
         */
        @Override public int getItemCount() {
            return LiveSettingKeys.START_LIVE_STYLE.getValue() == 1 ? games.size() + 1 : games.size();
        }

        /**
         * A null list simply empties the grid. The incoming elements are copied into the adapter's
         * own list, so later changes to the caller's list do not show here.
         */
        public void setData(List<Game> newGames) {
            games.clear();
            if (newGames != null) {
                games.addAll(newGames);
            }

            notifyDataSetChanged();
        }

        public void setCurrentGame(Game game) {
            selectedGame = game;
            notifyDataSetChanged();
        }

        /**
         * Both click paths end at the listener: a game cell passes its game and the no-game cell
         * passes null, so null means no game was chosen.
         */
        final void onGameClick(Game game, View v) { listener.onSelect(game); }

        final void onNoGameClick(View v) {
            listener.onSelect(null);
        }
    }

    private static class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public final View border;

        private GameViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.f7t);
            nameView = (TextView) itemView.findViewById(R.id.fuu);
            border = itemView.findViewById(R.id.e9f);
        }

        public void bind(Game game) {
            if (LiveSettingKeys.START_LIVE_STYLE.getValue() == 1) {
                // Style 1 loads the icon as a plain image and style 0 as a rounded one, sized from
                // the icon view's current width and height.
                ImageUtils.loadImage(iconView, game.icon, iconView.getWidth(), iconView.getHeight(), 0);
            } else {
                ImageUtils.loadRoundImage(iconView, game.icon, iconView.getWidth(), iconView.getHeight(), 0);
            }
            nameView.setText(game.name);
        }
    }

    private void startLoading() {
        // Reveals the spinner only if it is hidden; the animation is started on every call.
        if (progressView.getVisibility() != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
        }
        progressView.startAnimation();
    }

    private void stopLoading() {
        // Does nothing while the spinner is hidden, so onDestroyView can call it whatever state
        // the request left.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the selection null, so in style 1 the no-game entry starts highlighted.
     */
    public static GameSelectDialogFragment newInstance() {
        GameSelectDialogFragment fragment = new GameSelectDialogFragment();
        return fragment;
    }

    public static GameSelectDialogFragment newInstance(Game selectedGame) {
        GameSelectDialogFragment fragment = new GameSelectDialogFragment();
        fragment.selectedGame = selectedGame;
        return fragment;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Applies full width and wrap-content height again once the dialog's window
                // exists, matching what onCreateDialog set.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 picks one theme and any other value the other; the title bar is removed in both
        // cases.
        int style = LiveSettingKeys.START_LIVE_STYLE.getValue() == 1 ?
                R.style.mju : R.style.mkr;
        setStyle(STYLE_NO_TITLE, style);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog closes on a touch outside it, sits at the bottom of the screen, and dims
        // nothing behind it; style 1 also gets a fully transparent background.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (LiveSettingKeys.START_LIVE_STYLE.getValue() == 1) {
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = (CircularProgressView) view.findViewById(R.id.g2i);
        gameList = (RecyclerView) view.findViewById(R.id.g6v);
        // Four columns, so the first row holds adapter positions 0 to 3.
        gameList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        if (LiveSettingKeys.START_LIVE_STYLE.getValue() == 0) {
            gameList.addItemDecoration(new RecyclerView.ItemDecoration() {
                final int itemOffset = getResources().getDimensionPixelSize(R.dimen.bq5);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    // Only the top row gets space above as well as below, and every other cell
                    // gets space below only, so all gaps equal itemOffset. For example, cell 2
                    // gets top and bottom offsets, and cell 5 gets a bottom offset only.
                    if (pos < 4) {
                        outRect.set(0, itemOffset, 0, itemOffset);
                    } else {
                        outRect.set(0, 0, 0, itemOffset);
                    }
                }
            });
        }

        adapter = new GamesAdapter();
        // The listener and current selection are handed over before the adapter is attached, so
        // the first layout already shows the highlight.
        adapter.listener = listener;
        adapter.setCurrentGame(selectedGame);
        gameList.setAdapter(adapter);

        startLoading();
        // Sends the style value with the request and runs it through RxUtil's schedulers.
        // AutoDispose ends the subscription at ON_DESTROY, so no result touches the adapter
        // afterwards.
        BroadcastServices.inst().client().broadcastRoomApi()
                .getLiveGameList(LiveSettingKeys.START_LIVE_STYLE.getValue())
                .compose(RxUtil.rxSchedulerHelper())
                .doOnSubscribe(disposable -> stopLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    // The response replaces the whole list; null data leaves the grid empty, since
                    // setData treats it that way.
                    adapter.setData(response.data);
                }, throwable -> {
                    // On failure the error is handled and an unknown-error toast is shown, and the
                    // grid keeps whatever it held before.
                    ExceptionUtils.handleException(getContext(), throwable);
                    IESUIUtils.displayToast(getContext(), R.string.ttlive_core_ss_error_unknown);
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutId = LiveSettingKeys.START_LIVE_STYLE.getValue() == 1 ? R.layout.i62 : R.layout.i61;
        // Inflates with no parent, so the root's own layout parameters are not applied; the dialog
        // window's layout sets the size instead.
        return (ViewGroup) ActivityLayoutInflaterProvider.createInflater(getContext()).inflate(layoutId, null);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // The outside listener runs before the fragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    /**
     * Safe to call before or after the view exists; the value reaches the adapter either now or in
     * onViewCreated.
     */
    public void setListener(GameSelectListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.listener = listener;
        }
    }

    public void setOnDismissListener(
            DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner before the view is torn down.
        stopLoading();
        super.onDestroyView();
    }
}
