/*
 * Holds typed references to the views of a settings screen, all found by id under a LinearLayout
 * root. The static bind method is the only way to build one. It looks up twenty-three child views
 * in a fixed order and calls the private constructor only when every lookup has succeeded. The
 * constructor stores each view in a final field, and getRoot returns the root that was passed to
 * bind. If any view is missing, the chain stops and bind throws a NullPointerException naming that
 * resource id, so callers never receive a partly filled binding.
 */
package com.bratenor.news.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.hintview.AutoSizeTextView;

/**
 * Instances cannot change after construction. Each public field is non-null because bind builds an
 * instance only after its lookup for that field has returned a view.
 */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * This is the argument given to bind, cast to LinearLayout rather than looked up by id,
     * because findChildViewById searches only the root's descendants and never the root itself.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout aboutRow;

    /**
     * This is one of eleven AutoSizeTextView fields. Because they share a type, the compiler
     * cannot catch two of them passed in swapped positions to the constructor, so the argument
     * order in bind must match the parameter order exactly.
     */
    @NonNull
    public final AutoSizeTextView aboutText;

    /**
     * This is one of six RelativeLayout fields, with aboutRow, fontSizeRow, privacyRow,
     * simpleModeRow and topBar. As with the text views, only the positional order of the
     * constructor call ties each one to the right id.
     */
    @NonNull
    public final RelativeLayout cacheRow;

    @NonNull
    public final AutoSizeTextView cacheSizeText;

    /**
     * This is one of four ImageView fields, with backButton, arrowIcon and shareButton. Each comes
     * from its own id lookup in bind, and all four must be present for construction to happen.
     */
    @NonNull
    public final ImageView cacheIcon;

    @NonNull
    public final AutoSizeTextView clearText;

    /**
     * This is the first id that bind looks up. If the root is not a ViewGroup, or has no children,
     * every lookup returns null, so the exception then names R.id.constraintLayout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout fontSizeRow;

    @NonNull
    public final AutoSizeTextView fontSizeText;

    @NonNull
    public final AutoSizeTextView feedbackText;

    @NonNull
    public final AutoSizeTextView logoutText;

    @NonNull
    public final AutoSizeTextView notifyText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final RelativeLayout privacyRow;

    @NonNull
    public final AutoSizeTextView privacyText;

    @NonNull
    public final RelativeLayout simpleModeRow;

    @NonNull
    public final AutoSizeTextView simpleModeText;

    /**
     * This field is typed as the platform Switch. If the view under R.id.toggleSwitch is of
     * another class, the assignment in bind throws ClassCastException instead of yielding null and
     * reaching the missing-view path.
     */
    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final AutoSizeTextView titleText;

    /**
     * This is the last id looked up. Reaching its lookup means all twenty-two earlier lookups
     * returned views.
     */
    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final AutoSizeTextView versionText;

    /**
     * The parameters follow the order in which bind looks views up, not the order in which the
     * fields are declared. bind passes its arguments by position, so reordering either list must
     * be mirrored in the other.
     */
    private FragmentSettingBinding(@NonNull LinearLayout rootView,
                                   @NonNull ConstraintLayout constraintLayout,
                                   @NonNull AutoSizeTextView aboutText,
                                   @NonNull RelativeLayout aboutRow,
                                   @NonNull ImageView cacheIcon,
                                   @NonNull ImageView backButton,
                                   @NonNull Switch toggleSwitch,
                                   @NonNull RelativeLayout cacheRow,
                                   @NonNull ImageView arrowIcon,
                                   @NonNull ImageView shareButton,
                                   @NonNull RelativeLayout fontSizeRow,
                                   @NonNull RelativeLayout privacyRow,
                                   @NonNull RelativeLayout simpleModeRow,
                                   @NonNull AutoSizeTextView cacheSizeText,
                                   @NonNull AutoSizeTextView clearText,
                                   @NonNull AutoSizeTextView fontSizeText,
                                   @NonNull AutoSizeTextView feedbackText,
                                   @NonNull AutoSizeTextView logoutText,
                                   @NonNull AutoSizeTextView notifyText,
                                   @NonNull AutoSizeTextView privacyText,
                                   @NonNull AutoSizeTextView simpleModeText,
                                   @NonNull AutoSizeTextView titleText,
                                   @NonNull AutoSizeTextView versionText,
                                   @NonNull RelativeLayout topBar) {
        // These are plain assignments with no checks. Non-nullness rests entirely on bind, which
        // is the only caller because the constructor is private.
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.aboutText = aboutText;
        this.aboutRow = aboutRow;
        this.cacheIcon = cacheIcon;
        this.backButton = backButton;
        this.toggleSwitch = toggleSwitch;
        this.cacheRow = cacheRow;
        this.arrowIcon = arrowIcon;
        this.shareButton = shareButton;
        this.fontSizeRow = fontSizeRow;
        this.privacyRow = privacyRow;
        this.simpleModeRow = simpleModeRow;
        this.cacheSizeText = cacheSizeText;
        this.clearText = clearText;
        this.fontSizeText = fontSizeText;
        this.feedbackText = feedbackText;
        this.logoutText = logoutText;
        this.notifyText = notifyText;
        this.privacyText = privacyText;
        this.simpleModeText = simpleModeText;
        this.titleText = titleText;
        this.versionText = versionText;
        this.topBar = topBar;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root's
     * concrete type without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here; the caller supplies a tree that is already built. rootView must be
     * a LinearLayout whose descendants carry all twenty-three ids. Otherwise the final cast throws
     * ClassCastException or the missing-id path throws NullPointerException.
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read after the chain, so on failure it holds the
        // id of the first view not found. For example, if constraintLayout through toggleSwitch
        // resolve but R.id.cacheRow does not, the seventh test fails and control falls out of
        // every enclosing if. The message then names cacheRow.
        int id;
        id = R.id.constraintLayout;
        // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches
        // each direct child's subtree in order and returns the first match, so with a duplicated
        // id the copy in the earliest child is bound.
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
        // Each nested test guards the next lookup, so the chain stops at the first null and later
        // ids are never checked.
        if (constraintLayout != null) {
            id = R.id.aboutText;
            AutoSizeTextView aboutText = ViewBindings.findChildViewById(rootView, id);
            if (aboutText != null) {
                id = R.id.aboutRow;
                RelativeLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
                if (aboutRow != null) {
                    id = R.id.cacheIcon;
                    ImageView cacheIcon = ViewBindings.findChildViewById(rootView, id);
                    if (cacheIcon != null) {
                        id = R.id.backButton;
                        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
                        if (backButton != null) {
                            id = R.id.toggleSwitch;
                            Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
                            if (toggleSwitch != null) {
                                id = R.id.cacheRow;
                                RelativeLayout cacheRow = ViewBindings.findChildViewById(rootView, id);
                                if (cacheRow != null) {
                                    id = R.id.arrowIcon;
                                    ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (arrowIcon != null) {
                                        id = R.id.shareButton;
                                        ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
                                        if (shareButton != null) {
                                            id = R.id.fontSizeRow;
                                            RelativeLayout fontSizeRow = ViewBindings.findChildViewById(rootView, id);
                                            if (fontSizeRow != null) {
                                                id = R.id.privacyRow;
                                                RelativeLayout privacyRow = ViewBindings.findChildViewById(rootView, id);
                                                if (privacyRow != null) {
                                                    id = R.id.simpleModeRow;
                                                    RelativeLayout simpleModeRow = ViewBindings.findChildViewById(rootView, id);
                                                    if (simpleModeRow != null) {
                                                        id = R.id.cacheSizeText;
                                                        AutoSizeTextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
                                                        if (cacheSizeText != null) {
                                                            id = R.id.clearText;
                                                            AutoSizeTextView clearText = ViewBindings.findChildViewById(rootView, id);
                                                            if (clearText != null) {
                                                                id = R.id.fontSizeText;
                                                                AutoSizeTextView fontSizeText = ViewBindings.findChildViewById(rootView, id);
                                                                if (fontSizeText != null) {
                                                                    id = R.id.feedbackText;
                                                                    AutoSizeTextView feedbackText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (feedbackText != null) {
                                                                        id = R.id.logoutText;
                                                                        AutoSizeTextView logoutText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (logoutText != null) {
                                                                            id = R.id.notifyText;
                                                                            AutoSizeTextView notifyText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (notifyText != null) {
                                                                                id = R.id.privacyText;
                                                                                AutoSizeTextView privacyText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (privacyText != null) {
                                                                                    id = R.id.simpleModeText;
                                                                                    AutoSizeTextView simpleModeText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (simpleModeText != null) {
                                                                                        id = R.id.titleText;
                                                                                        AutoSizeTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (titleText != null) {
                                                                                            id = R.id.versionText;
                                                                                            AutoSizeTextView versionText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (versionText != null) {
                                                                                                id = R.id.topBar;
                                                                                                RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (topBar != null) {
                                                                                                    // The cast runs only after all lookups succeed. A
                                                                                                    // root of another type that has every id present
                                                                                                    // therefore throws ClassCastException here, not the
                                                                                                    // missing-view exception.
                                                                                                    return new FragmentSettingBinding((LinearLayout) rootView,
                                                                                                            constraintLayout,
                                                                                                            aboutText,
                                                                                                            aboutRow,
                                                                                                            cacheIcon,
                                                                                                            backButton,
                                                                                                            toggleSwitch,
                                                                                                            cacheRow,
                                                                                                            arrowIcon,
                                                                                                            shareButton,
                                                                                                            fontSizeRow,
                                                                                                            privacyRow,
                                                                                                            simpleModeRow,
                                                                                                            cacheSizeText,
                                                                                                            clearText,
                                                                                                            fontSizeText,
                                                                                                            feedbackText,
                                                                                                            logoutText,
                                                                                                            notifyText,
                                                                                                            privacyText,
                                                                                                            simpleModeText,
                                                                                                            titleText,
                                                                                                            versionText,
                                                                                                            topBar);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName turns the int id
        // into its full resource name string, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps bind's non-null return contract. For
        // example, a missing versionText produces a message ending with the resource name of
        // R.id.versionText.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
