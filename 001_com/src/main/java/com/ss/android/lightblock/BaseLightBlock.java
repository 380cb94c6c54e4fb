/*
 * Composite block that keeps an ordered list of child LightBlocks, binds them with its own
 * context, data store, inflater and manager in onBindChildren, and forwards lifecycle calls down
 * the tree. Start and resume reach this block before its children; pause, stop and destroy reach
 * the children first. A child added after binding is bound at once, and indexForChild places its
 * view after the views the container already held, in list order. Loops that forward lifecycle
 * calls iterate over a copy of the list, so a callback that adds or removes blocks does not break
 * the loop.
 */
package com.ss.android.lightblock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A block that holds child blocks. Their views go into this block's container in the order the
 * children were added.
 */
public class BaseLightBlock extends LightBlock {

    /**
     * List order sets both view placement and dispatch order; onKeyDown walks it backwards.
     */
    private final List<LightBlock> children = new ArrayList<>();
    protected ViewGroup rootLayout;
    protected ViewGroup contentLayout;
    /**
     * The number of views the container held before any child was bound. It stays -1 until
     * onBindChildren runs, and while it is -1, indexForChild returns -1.
     */
    private int staticChildCount = -1;
    private boolean childrenBound;
    private int[] padding;
    /**
     * Boxed, so null means no colour was set, as distinct from any int colour, 0 included.
     */
    private Integer backgroundColor;

    public BaseLightBlock() {
    }

    public BaseLightBlock(int viewId) {
        super(viewId);
    }

    /**
     * Null is ignored. There is no duplicate check, so adding the same block twice lists it twice.
     */
    public BaseLightBlock addBlock(LightBlock block) {
        if (block == null) {
            return this;
        }
        children.add(block);
        if (childrenBound && !isDestroyed) {
            block.bindBlock(this, mContext, dataStore, getLayoutInflater(), blockManager);
        }
        return this;
    }

    public BaseLightBlock addBlockIf(boolean condition, LightBlock block) {
        return condition ? addBlock(block) : this;
    }

    public BaseLightBlock addBlocks(LightBlock... blocks) {
        if (blocks != null) {
            for (LightBlock block : blocks) {
                addBlock(block);
            }
        }
        return this;
    }

    /**
     * The group of the view with this id inside this block's view, made on first request.
     */
    public BaseLightBlock findBlockGroupById(int id) {
        // Only BaseLightBlock children match; a plain LightBlock with the same viewId is passed
        // over.
        for (LightBlock child : children) {
            if (child instanceof BaseLightBlock && child.viewId == id) {
                return (BaseLightBlock) child;
            }
        }
        // Goes through addBlock, so the new group is bound at once if the children are already
        // bound.
        BaseLightBlock group = new BaseLightBlock(id);
        addBlock(group);
        return group;
    }

    public BaseLightBlock setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
        // Applied now if the view exists; otherwise onBindChildren applies the stored values
        // later.
        if (mView != null) {
            mView.setPadding(left, top, right, bottom);
        }
        return this;
    }

    public BaseLightBlock setBackgroundColor(int color) {
        backgroundColor = color;
        if (mView != null) {
            mView.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * Gives every child that declined in {@link #onCreate()} another chance, through the whole
     * tree.
     */
    public void refreshBlock() {
        if (!childrenBound || isDestroyed) {
            return;
        }
        for (LightBlock child : new ArrayList<>(children)) {
            if (!child.isCreated()) {
                child.bindBlock(this, mContext, dataStore, getLayoutInflater(), blockManager);
            } else if (child instanceof BaseLightBlock) {
                ((BaseLightBlock) child).refreshBlock();
            }
        }
    }

    public void removeBlock(LightBlock block) {
        // remove returns false for a block that is not a child, so such a call destroys nothing;
        // only the first occurrence is removed.
        if (block != null && children.remove(block)) {
            block.performDestroy();
            if (block.mView != null && block.mView.getParent() instanceof ViewGroup && !block.isDialogBlock()) {
                ((ViewGroup) block.mView.getParent()).removeView(block.mView);
            }
        }
    }

    public List<LightBlock> getBlocks() {
        // Returns the live list, not a copy; editing it bypasses the binding and destroying done
        // by addBlock and removeBlock.
        return children;
    }

    @Override
    protected ViewGroup getContainer() {
        if (contentLayout != null) {
            return contentLayout;
        }
        if (rootLayout != null) {
            return rootLayout;
        }
        return super.getContainer();
    }

    /**
     * A group with neither a view id nor a view of its own stacks its children vertically.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // mView is returned unchanged when a view exists, a viewId is set or there is no context,
        // and it may still be null then.
        if (mView != null || viewId != 0 || mContext == null) {
            return mView;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    void onBindChildren() {
        if (mView != null) {
            if (padding != null) {
                mView.setPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            if (backgroundColor != null) {
                mView.setBackgroundColor(backgroundColor);
            }
        }
        childrenBound = true;
        ViewGroup container = getContainer();
        // Views already in the container are counted before any child binds, so they stay ahead of
        // child views; a null container counts as 0.
        staticChildCount = container == null ? 0 : container.getChildCount();
        for (LightBlock child : new ArrayList<>(children)) {
            child.bindBlock(this, mContext, dataStore, getLayoutInflater(), blockManager);
        }
    }

    @Override
    int indexForChild(LightBlock child) {
        ViewGroup container = getContainer();
        if (container == null || staticChildCount < 0) {
            return -1;
        }
        // Example: with 2 views present before binding and children A, B and C, where only A and C
        // have views in the container, the count is 4 and min gives 2. B gets 3 (2 plus A), and C
        // also gets 3 because B adds nothing.
        int index = Math.min(staticChildCount, container.getChildCount());
        for (LightBlock sibling : children) {
            if (sibling == child) {
                return index;
            }
            if (sibling.mView != null && sibling.mView.getParent() == container) {
                index++;
            }
        }
        return -1;
    }

    @Override
    protected void performStart() {
        super.performStart();
        for (LightBlock child : new ArrayList<>(children)) {
            child.performStart();
        }
    }

    @Override
    protected void performResume() {
        super.performResume();
        for (LightBlock child : new ArrayList<>(children)) {
            child.performResume();
        }
    }

    @Override
    protected void performPause() {
        for (LightBlock child : new ArrayList<>(children)) {
            child.performPause();
        }
        super.performPause();
    }

    @Override
    protected void performStop() {
        for (LightBlock child : new ArrayList<>(children)) {
            child.performStop();
        }
        super.performStop();
    }

    @Override
    protected void performDestroy() {
        // The children stay in the list after destroy; only removeBlock takes them out.
        for (LightBlock child : new ArrayList<>(children)) {
            child.performDestroy();
        }
        super.performDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        for (LightBlock child : new ArrayList<>(children)) {
            // Children that are not yet created are skipped here, in onActivityResult and in
            // setUserVisibleHint.
            if (child.isCreated()) {
                child.onActivityCreated(savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LightBlock child : new ArrayList<>(children)) {
            if (child.isCreated()) {
                child.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Offered to the children last-added first; the first that handles it ends the dispatch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (int i = children.size() - 1; i >= 0; i--) {
            LightBlock child = children.get(i);
            // This walks the live list by index, and destroyed children are skipped even when
            // marked created.
            if (child.isCreated() && !child.isDestroyed && child.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        for (LightBlock child : new ArrayList<>(children)) {
            if (child.isCreated()) {
                child.setUserVisibleHint(isVisibleToUser);
            }
        }
    }
}
