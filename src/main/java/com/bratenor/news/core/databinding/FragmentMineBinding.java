/*
 * Binds an inflated layout with a FrameLayout root to 31 required child views. They are a
 * ConstraintLayout, a LinearLayout, a Switch, a TextView, a plain View, five ImageViews, eight
 * RelativeLayouts and thirteen AutoSizeTextViews. There is no inflate method, so callers inflate
 * the layout and pass its root to bind. bind looks the children up one at a time in a fixed order
 * and throws with the name of the first id it cannot find. Every field is final and set once by
 * the private constructor, so a binding either holds all 31 views or is never created.
 */
package com.bratenor.news.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.hintview.AutoSizeTextView;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Fields are declared in an order unrelated to both the constructor parameters and bind's
     * lookups. Each field is matched to its lookup only through the constructor parameter of the
     * same name.
     */
    @NonNull
    public final RelativeLayout favoriteRow;

    @NonNull
    public final RelativeLayout fontSizeRow;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AutoSizeTextView balanceText;

    @NonNull
    public final RelativeLayout childModeRow;

    @NonNull
    public final AutoSizeTextView cacheText;

    @NonNull
    public final AutoSizeTextView versionNameText;

    /**
     * Typed as a plain View, so any view under R.id.o0000O passes the lookup. The home, hot and
     * mall bindings look up this same id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout privacyRow;

    @NonNull
    public final AutoSizeTextView fansText;

    /**
     * The only child typed as a plain TextView rather than AutoSizeTextView. The lookup under
     * R.id.o000OO0o accepts any TextView.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout userAgreementRow;

    @NonNull
    public final AutoSizeTextView followText;

    /**
     * Looked up first in bind, under R.id.OooOOOO. A layout missing it fails before any other
     * child is checked.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final RelativeLayout historyRow;

    @NonNull
    public final RelativeLayout nightModeRow;

    @NonNull
    public final AutoSizeTextView levelText;

    @NonNull
    public final AutoSizeTextView likesText;

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final AutoSizeTextView fontSizeText;

    /**
     * This is android.widget.Switch, so the view under R.id.o0000OO must be that class or a
     * subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Switch nightModeSwitch;

    @NonNull
    public final RelativeLayout aboutRow;

    @NonNull
    public final AutoSizeTextView ratingText;

    @NonNull
    public final AutoSizeTextView shareText;

    @NonNull
    public final ImageView settingsImage;

    @NonNull
    public final AutoSizeTextView signText;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final AutoSizeTextView usernameText;

    @NonNull
    public final AutoSizeTextView versionText;

    @NonNull
    public final ImageView walletIcon;

    /**
     * Parameters follow bind's lookup order exactly, while the assignments below follow field
     * declaration order. There are thirteen AutoSizeTextView, eight RelativeLayout and five
     * ImageView parameters, so swapping two arguments of the same type still compiles and silently
     * binds one field to the other's view. A new child must be added at matching positions in the
     * parameter list, the assignments and the call at the end of bind.
     */
    private FragmentMineBinding(@NonNull FrameLayout rootLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull AutoSizeTextView fontSizeText,
            @NonNull ImageView avatarImage, @NonNull ImageView messageImage,
            @NonNull ImageView settingsImage, @NonNull LinearLayout statsLayout,
            @NonNull RelativeLayout aboutRow, @NonNull ImageView arrowImage,
            @NonNull ImageView walletIcon, @NonNull RelativeLayout childModeRow,
            @NonNull RelativeLayout historyRow, @NonNull RelativeLayout favoriteRow,
            @NonNull RelativeLayout privacyRow, @NonNull RelativeLayout fontSizeRow,
            @NonNull RelativeLayout nightModeRow, @NonNull View divider,
            @NonNull Switch nightModeSwitch, @NonNull AutoSizeTextView usernameText,
            @NonNull AutoSizeTextView followText, @NonNull AutoSizeTextView fansText,
            @NonNull AutoSizeTextView likesText, @NonNull AutoSizeTextView versionNameText,
            @NonNull AutoSizeTextView balanceText, @NonNull AutoSizeTextView levelText,
            @NonNull AutoSizeTextView signText, @NonNull AutoSizeTextView versionText,
            @NonNull AutoSizeTextView cacheText, @NonNull AutoSizeTextView ratingText,
            @NonNull AutoSizeTextView shareText, @NonNull TextView footerText,
            @NonNull RelativeLayout userAgreementRow) {
        // rootLayout is the only field not found through a lookup. It is the rootView passed to
        // bind, cast to FrameLayout.
        this.rootLayout = rootLayout;
        this.favoriteRow = favoriteRow;
        this.fontSizeRow = fontSizeRow;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.balanceText = balanceText;
        this.childModeRow = childModeRow;
        this.cacheText = cacheText;
        this.versionNameText = versionNameText;
        this.divider = divider;
        this.privacyRow = privacyRow;
        this.fansText = fansText;
        this.footerText = footerText;
        this.userAgreementRow = userAgreementRow;
        this.followText = followText;
        this.headerLayout = headerLayout;
        this.historyRow = historyRow;
        this.nightModeRow = nightModeRow;
        this.levelText = levelText;
        this.likesText = likesText;
        this.messageImage = messageImage;
        this.fontSizeText = fontSizeText;
        this.nightModeSwitch = nightModeSwitch;
        this.aboutRow = aboutRow;
        this.ratingText = ratingText;
        this.shareText = shareText;
        this.settingsImage = settingsImage;
        this.signText = signText;
        this.statsLayout = statsLayout;
        this.usernameText = usernameText;
        this.versionText = versionText;
        this.walletIcon = walletIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Searches rootView's descendants for each id with ViewBindings.findChildViewById. A null
     * result breaks out of the labelled block with id still holding the failed id. Because the
     * lookups run in sequence, a layout missing several views reports only the first of them in
     * this order.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order only decides which missing id is reported first; it does not affect
            // how the views are stored.
            id = R.id.OooOOOO;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.OooOoOO;
            AutoSizeTextView fontSizeText = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeText == null) {
                break missingId;
            }

            id = R.id.OoooO00;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.OoooO0O;
            ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
            if (messageImage == null) {
                break missingId;
            }

            id = R.id.OoooOOO;
            ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
            if (settingsImage == null) {
                break missingId;
            }

            id = R.id.OoooOoo;
            LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = R.id.o0OOO0o;
            RelativeLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.o00000OO;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.o00000Oo;
            ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletIcon == null) {
                break missingId;
            }

            // Worked case: if the view under R.id.o00000oO is absent, findChildViewById returns
            // null and id still holds R.id.o00000oO when the break runs. The message names that
            // entry, and the remaining 21 lookups from R.id.o00000o0 onward are skipped.
            id = R.id.o00000oO;
            RelativeLayout childModeRow = ViewBindings.findChildViewById(rootView, id);
            if (childModeRow == null) {
                break missingId;
            }

            id = R.id.o00000o0;
            RelativeLayout historyRow = ViewBindings.findChildViewById(rootView, id);
            if (historyRow == null) {
                break missingId;
            }

            id = R.id.o00000oo;
            RelativeLayout favoriteRow = ViewBindings.findChildViewById(rootView, id);
            if (favoriteRow == null) {
                break missingId;
            }

            id = R.id.o0000;
            RelativeLayout privacyRow = ViewBindings.findChildViewById(rootView, id);
            if (privacyRow == null) {
                break missingId;
            }

            id = R.id.o0000O00;
            RelativeLayout fontSizeRow = ViewBindings.findChildViewById(rootView, id);
            if (fontSizeRow == null) {
                break missingId;
            }

            id = R.id.o0000oo;
            RelativeLayout nightModeRow = ViewBindings.findChildViewById(rootView, id);
            if (nightModeRow == null) {
                break missingId;
            }

            id = R.id.o0000O;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // A view with this id but of another class does not take the null path. It fails at
            // this assignment with ClassCastException instead of the missing-view message.
            id = R.id.o0000OO;
            Switch nightModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (nightModeSwitch == null) {
                break missingId;
            }

            id = R.id.o0000oo0;
            AutoSizeTextView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            id = R.id.o0000ooO;
            AutoSizeTextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            // R.id.o000 is a different id from R.id.o0000, which privacyRow uses a few lookups
            // earlier. Keep the two apart when editing this list.
            id = R.id.o000;
            AutoSizeTextView fansText = ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.o000OoO;
            AutoSizeTextView likesText = ViewBindings.findChildViewById(rootView, id);
            if (likesText == null) {
                break missingId;
            }

            // versionNameText and versionText are separate views under R.id.o000O0o and
            // R.id.o000O0. Being the same type, they can be swapped in the constructor call
            // without any compile error.
            id = R.id.o000O0o;
            AutoSizeTextView versionNameText = ViewBindings.findChildViewById(rootView, id);
            if (versionNameText == null) {
                break missingId;
            }

            id = R.id.o000O0O;
            AutoSizeTextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.o000O00;
            AutoSizeTextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.o000O00O;
            AutoSizeTextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.o000O0;
            AutoSizeTextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.o000OO0O;
            AutoSizeTextView cacheText = ViewBindings.findChildViewById(rootView, id);
            if (cacheText == null) {
                break missingId;
            }

            id = R.id.o000O0oO;
            AutoSizeTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.o0OoO0o;
            AutoSizeTextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.o000OO0o;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.o000OOoO;
            RelativeLayout userAgreementRow = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementRow == null) {
                break missingId;
            }

            // Reached only after all 31 lookups succeed. The cast to FrameLayout throws
            // ClassCastException if the root is another layout, and the arguments must stay in
            // constructor parameter order.
            return new FragmentMineBinding((FrameLayout) rootView, headerLayout, fontSizeText,
                    avatarImage, messageImage, settingsImage, statsLayout, aboutRow, arrowImage,
                    walletIcon, childModeRow, historyRow, favoriteRow, privacyRow, fontSizeRow, nightModeRow,
                    divider, nightModeSwitch, usernameText, followText, fansText, likesText,
                    versionNameText, balanceText, levelText, signText, versionText, cacheText, ratingText,
                    shareText, footerText, userAgreementRow);
        }
        // getResourceName gives the full package:type/entry string for the int left in id. The
        // NullPointerException message therefore names the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
