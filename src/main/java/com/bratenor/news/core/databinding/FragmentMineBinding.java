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

/**
 * Binds a FrameLayout root and 31 child views, all of them required. If any one is absent, bind
 * throws and no binding is returned.
 */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final RelativeLayout addressRow;

    @NonNull
    public final RelativeLayout aboutRow;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AutoSizeTextView balanceText;

    @NonNull
    public final RelativeLayout collectRow;

    @NonNull
    public final AutoSizeTextView cacheText;

    @NonNull
    public final AutoSizeTextView coinsText;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout feedbackRow;

    @NonNull
    public final AutoSizeTextView fansText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RelativeLayout footerRow;

    @NonNull
    public final AutoSizeTextView followText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final RelativeLayout historyRow;

    @NonNull
    public final RelativeLayout logoutRow;

    @NonNull
    public final AutoSizeTextView levelText;

    @NonNull
    public final AutoSizeTextView likesText;

    @NonNull
    public final ImageView messageImage;

    @NonNull
    public final AutoSizeTextView nicknameText;

    @NonNull
    public final Switch nightModeSwitch;

    @NonNull
    public final RelativeLayout orderRow;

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
     * Thirteen parameters are AutoSizeTextView, eight are RelativeLayout and five are ImageView,
     * so swapping two of the same type still compiles. The argument list in bind must follow this
     * order exactly.
     */
    private FragmentMineBinding(@NonNull FrameLayout rootLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull AutoSizeTextView nicknameText,
            @NonNull ImageView avatarImage, @NonNull ImageView messageImage,
            @NonNull ImageView settingsImage, @NonNull LinearLayout statsLayout,
            @NonNull RelativeLayout orderRow, @NonNull ImageView arrowImage,
            @NonNull ImageView walletIcon, @NonNull RelativeLayout collectRow,
            @NonNull RelativeLayout historyRow, @NonNull RelativeLayout addressRow,
            @NonNull RelativeLayout feedbackRow, @NonNull RelativeLayout aboutRow,
            @NonNull RelativeLayout logoutRow, @NonNull View divider,
            @NonNull Switch nightModeSwitch, @NonNull AutoSizeTextView usernameText,
            @NonNull AutoSizeTextView followText, @NonNull AutoSizeTextView fansText,
            @NonNull AutoSizeTextView likesText, @NonNull AutoSizeTextView coinsText,
            @NonNull AutoSizeTextView balanceText, @NonNull AutoSizeTextView levelText,
            @NonNull AutoSizeTextView signText, @NonNull AutoSizeTextView versionText,
            @NonNull AutoSizeTextView cacheText, @NonNull AutoSizeTextView ratingText,
            @NonNull AutoSizeTextView shareText, @NonNull TextView footerText,
            @NonNull RelativeLayout footerRow) {
        // Fields are assigned by name in an order unlike the parameters. The order of these
        // assignments has no effect.
        this.rootLayout = rootLayout;
        this.addressRow = addressRow;
        this.aboutRow = aboutRow;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.balanceText = balanceText;
        this.collectRow = collectRow;
        this.cacheText = cacheText;
        this.coinsText = coinsText;
        this.divider = divider;
        this.feedbackRow = feedbackRow;
        this.fansText = fansText;
        this.footerText = footerText;
        this.footerRow = footerRow;
        this.followText = followText;
        this.headerLayout = headerLayout;
        this.historyRow = historyRow;
        this.logoutRow = logoutRow;
        this.levelText = levelText;
        this.likesText = likesText;
        this.messageImage = messageImage;
        this.nicknameText = nicknameText;
        this.nightModeSwitch = nightModeSwitch;
        this.orderRow = orderRow;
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

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first null. A layout missing several views
            // reports only the earliest one in this sequence.
            id = R.id.OooOOOO;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.OooOoOO;
            AutoSizeTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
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
            RelativeLayout orderRow = ViewBindings.findChildViewById(rootView, id);
            if (orderRow == null) {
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

            id = R.id.o00000oO;
            RelativeLayout collectRow = ViewBindings.findChildViewById(rootView, id);
            if (collectRow == null) {
                break missingId;
            }

            id = R.id.o00000o0;
            RelativeLayout historyRow = ViewBindings.findChildViewById(rootView, id);
            if (historyRow == null) {
                break missingId;
            }

            id = R.id.o00000oo;
            RelativeLayout addressRow = ViewBindings.findChildViewById(rootView, id);
            if (addressRow == null) {
                break missingId;
            }

            id = R.id.o0000;
            RelativeLayout feedbackRow = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRow == null) {
                break missingId;
            }

            id = R.id.o0000O00;
            RelativeLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.o0000oo;
            RelativeLayout logoutRow = ViewBindings.findChildViewById(rootView, id);
            if (logoutRow == null) {
                break missingId;
            }

            // This ID is also the divider in the home and mall layouts and footerView in the hot
            // layout. It is found here only within rootView.
            id = R.id.o0000O;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The view with this ID must be an android.widget.Switch or a subclass. A view of
            // another type throws ClassCastException on assignment instead of taking the
            // missing-ID path.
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

            id = R.id.o000O0o;
            AutoSizeTextView coinsText = ViewBindings.findChildViewById(rootView, id);
            if (coinsText == null) {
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

            // footerText is a plain TextView, unlike the AutoSizeTextView fields above, so the
            // layout may declare any TextView here.
            id = R.id.o000OO0o;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // This is the last required view. Reaching the return below means all 31 lookups
            // succeeded.
            id = R.id.o000OOoO;
            RelativeLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. With this many views of the
            // same type, a misplaced argument compiles and binds the wrong widget to a field.
            return new FragmentMineBinding((FrameLayout) rootView, headerLayout, nicknameText,
                    avatarImage, messageImage, settingsImage, statsLayout, orderRow, arrowImage,
                    walletIcon, collectRow, historyRow, addressRow, feedbackRow, aboutRow, logoutRow,
                    divider, nightModeSwitch, usernameText, followText, fansText, likesText,
                    coinsText, balanceText, levelText, signText, versionText, cacheText, ratingText,
                    shareText, footerText, footerRow);
        }
        // Only the first missing ID reaches this point. Its resource name is resolved from
        // rootView's resources for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
