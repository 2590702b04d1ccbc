/*
 * A DialogFragment that builds a plain AlertDialog in onCreateDialog. Its message comes from the
 * arguments set by newInstance, and its two buttons forward to whichever Callback was set.
 */
package com.bratenor.news.protocol

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Explains child (teen) mode and asks to turn it on: confirm / cancel go to the Callback.
 */
class ChildrenModeDialog : DialogFragment() {

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Held only in memory, not in the arguments, so a dialog recreated by the system has no
     * callback until setCallback is called again; with none set, the buttons just close the
     * dialog.
     */
    private var callback: Callback? = null

    fun setCallback(cb: Callback) {
        callback = cb
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("青少年模式")
            .setMessage(arguments?.getString(ARG_MESSAGE) ?: DEFAULT_MESSAGE)
            .setPositiveButton("开启青少年模式") { _, _ -> callback?.onConfirm() }
            .setNegativeButton("取消") { _, _ -> callback?.onCancel() }
            .create()

    companion object {
        private const val ARG_MESSAGE = "message"
        private const val DEFAULT_MESSAGE =
            "开启后只展示适合青少年的内容，每日使用时长有上限。可在青少年模式页面随时退出。"

        /** message replaces the default explanation when not null. */
        @JvmStatic
        fun newInstance(message: String?): ChildrenModeDialog = ChildrenModeDialog().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
