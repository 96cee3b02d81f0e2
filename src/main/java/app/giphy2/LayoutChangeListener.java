/*
 * Reacts to a view's layout change in a way chosen by kind. For kind 0 it dismisses any dialog the
 * fragment is showing. It then uses the movement of the bottom edge to decide whether the soft
 * keyboard opened or closed, and updates the fragment's state, search bar, animation and handler
 * only when the state really changes. The default branch recomputes the search view's drop-down
 * offset and width from the anchor width and the paddings.
 */
package app.giphy2;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.nordebex.app.R;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch(this.kind) {
            case 0:
                GiphyDialogFragment fragment = (GiphyDialogFragment) this.target;
                androidx.fragment.app.DialogFragment shownDialog = fragment.shownDialogFragment;
                if (shownDialog != null) {
                    // Any shown dialog is dismissed on every layout change, even one that leaves
                    // the bottom edge where it was.
                    shownDialog.dismissInternal(false, false);
                }
                // An unchanged bottom edge leaves the keyboard state alone, so ordinary relayouts
                // do not toggle it.
                if (oldBottom != bottom) {
                    // The bottom edge moving up means the soft keyboard opened.
                    KeyboardState keyboardState = (oldBottom > bottom ? KeyboardState.OPEN : KeyboardState.CLOSED);
                    // Repeated moves in the same direction report OPEN only once; for example,
                    // bottom 1800 to 1000 and then 1000 to 900.
                    if (keyboardState != fragment.keyboardState) {
                        fragment.keyboardState = keyboardState;
                        if (fragment.searchBar != null) {
                            fragment.searchBar.setKeyboardState(keyboardState);
                        }
                        if (fragment.keyboardState == KeyboardState.OPEN) {
                            timber.log.Timber.d("focusSearch");
                            timber.log.Timber.d("animateToOpen");
                            // The open animation runs from openAnimationStartValue down to 0.
                            fragment.openAnimator.setFloatValues(new float[]{fragment.openAnimationStartValue, 0.0f});
                            fragment.openAnimator.start();
                            KeyboardStateHandler handler = fragment.keyboardStateHandler;
                            if (handler != null) {
                                handler.onKeyboardStateChanged(true);
                            }
                        } else {
                            timber.log.Timber.d("releaseFocus");
                            KeyboardStateHandler handler = fragment.keyboardStateHandler;
                            if (handler != null) {
                                handler.onKeyboardStateChanged(false);
                            }
                        }
                        // Runs only after the state field, the search bar and the handler have all
                        // been updated.
                        fragment.updateForKeyboardState();
                    }
                }
                break;
            case 1:
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;

                // While the anchor is at most 1 pixel wide, nothing is recalculated and the previous
                // offset and width stay.
                if (searchView.mDropDownAnchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int margin = searchView.mSearchPlate.getPaddingLeft();
                    Rect bounds = new Rect();
                    // In right-to-left layout the offset cancels only the background's left
                    // padding. The margin and the icon padding apply in left-to-right layout only.
                    boolean isRtl = searchView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    int leftPadding = 0;
                    if (searchView.mIconifiedByDefault) {
                        // Space for the icon width plus the text padding is reserved only when the
                        // search view is iconified by default.
                        leftPadding = resources.getDimensionPixelSize(R.dimen.dropdown_item_icon_width) + resources.getDimensionPixelSize(R.dimen.dropdown_item_text_padding_left);
                    }
                    AutoCompleteTextView dropDownView = searchView.mSearchSrcTextView;
                    dropDownView.getDropDownBackground().getPadding(bounds);
                    if (isRtl) {
                        dropDownView.setDropDownHorizontalOffset((-bounds.left));
                    } else {
                        // Example in left-to-right layout: margin 16, background left padding 8
                        // and leftPadding 0 give an offset of 8.
                        dropDownView.setDropDownHorizontalOffset(margin - (bounds.left + leftPadding));
                    }
                    // Example: anchor 300 wide, paddings 8 and 8, leftPadding 0, margin 16 gives a
                    // width of 300.
                    dropDownView.setDropDownWidth((bounds.left + searchView.mDropDownAnchor.getWidth()) + bounds.right + leftPadding - margin);
                }
        }
    }
}
