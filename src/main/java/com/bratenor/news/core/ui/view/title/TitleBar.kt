/*
 * Builds a title bar by inflating its layout into itself and reading two XML attributes: the title
 * text and whether the setting and favorite actions start visible. It then binds click handlers
 * that call the optional lambdas held in the constructor properties. Those lambdas are read at
 * click time, so ones assigned after construction still take effect. All visibility changes go
 * through RecyclerHelper show and hide.
 */
package com.bratenor.news.core.ui.view.title

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bratenor.news.core.R
import com.bratenor.news.core.util.RecyclerHelper

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    var onBackInvoke: (() -> Unit)? = null, var onSettingInvoke: (() -> Unit)? = null, var onCollectInvoke: ((View) -> Unit)? = null
) : ConstraintLayout(context, attrs) {

    private var titleText: String? = ""
    private val titleView: TextView
    private val settingView: View
    val favoriteView: View
    private val backView: View
    private var showActions = false

    init {
        LayoutInflater.from(context).inflate(R.layout.Oooo00O, this, true)
        // Attribute values are copied out before recycle(), because the typed array must not be
        // read after that. A missing title comes back null and leaves the layout's own text in
        // place.
        context.obtainStyledAttributes(attrs, R.styleable.OooOoO).apply {
            titleText = getString(R.styleable.OooOoO_OooOoo0)
            showActions = getBoolean(R.styleable.OooOoO_OooOoOO, false)
            recycle()
        }

        titleView = findViewById(R.id.o000O)
        titleText?.let { titleView.text = it }

        settingView = findViewById<View>(R.id.o000oOoO).apply {
            if (showActions) {
                RecyclerHelper.show(this)
            } else {
                RecyclerHelper.hide(this)
            }

            setOnClickListener {
                onSettingInvoke?.invoke()
            }
        }

        favoriteView = findViewById<View>(R.id.OoooOO0).apply {
            if (showActions) {
                RecyclerHelper.show(this)
            } else {
                RecyclerHelper.hide(this)
            }

            setOnClickListener {
                onCollectInvoke?.invoke(this)
            }
        }

        backView = findViewById<View>(R.id.OoooO).apply {
            setOnClickListener {
                // The back callback runs first. The screen is then finished whether or not a
                // callback is set, but a context that is not an Activity skips finishing.
                onBackInvoke?.invoke()
                (context as? Activity)?.finish()
            }
        }

        // Runs after every view field is assigned, so an override can use them.
        onViewsBound()
    }

    open fun onViewsBound() {

    }

    var title
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    /**
     * Only the setting and favorite views are toggled; the back view keeps its layout visibility.
     */
    fun showActions() {
        RecyclerHelper.show(settingView)
        RecyclerHelper.show(favoriteView)
    }

    open fun hideActions() {
        RecyclerHelper.hide(settingView)
        RecyclerHelper.hide(favoriteView)
    }
}
