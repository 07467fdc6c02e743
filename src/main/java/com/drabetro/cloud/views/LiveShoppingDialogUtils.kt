/*
 * Builds a bottom-anchored description dialog and supplies the text helpers it uses. showDesDialog
 * inflates the layout, shows a copy of the HTML cleaned by stringFilter in a text view, loads the
 * raw HTML into a web view, and enlarges the close button's touch area through
 * expandViewTouchDelegate before showing the window. ToDBC converts full-width characters to
 * half-width and is not called on the dialog path.
 */
package com.drabetro.cloud.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import base.app.core.utils.ScreenUtils
import com.drabetro.cloud.webview.CmsWebView
import com.drabetro.cloud.webview.CmsWebViewClient
import com.drabetro.cloud.webview.CmsWebViewHelper
import com.xjmty.xdd.R
import java.util.regex.Pattern

class LiveShoppingDialogUtils {
    companion object {

        fun ToDBC(input: String): String {
            val c = input.toCharArray()
            for (i in c.indices) {
                // Full-width space maps to ASCII space and the loop moves on, because 12288 lies
                // outside the range checked below.
                if (c[i].code == 12288) { //全角空格为12288，半角空格为32
                    c[i] = 32.toChar()
                    continue
                }
                // The exclusive bounds cover 65281 through 65374. For example, full-width A at
                // 65313 becomes 65313 - 65248 = 65, which is ASCII A. Characters outside both
                // ranges stay unchanged.
                if (c[i].code > 65280 && c[i].code < 65375) { //其他字符全角(65281-65374)与半角(33-126)的unicode编码差值为65248
                    c[i] = (c[i].code - 65248).toChar()
                }
            }

            return String(c)

        }

        /**
         * 扩展view的点击事件
         *
         * @param bigView   需要扩大的view
         * @param paddingTop    上边所需要增加的高度
         * @param paddingDown   下边所增加的高度
         * @param paddingLeft   左边所增加的宽度
         * @param paddingRight  右边所增加的宽度
         */
        private fun expandViewTouchDelegate(
            bigView: View,
            paddingTop: Int,
            paddingDown: Int,
            paddingLeft: Int,
            paddingRight: Int
        ) {
            (bigView.parent as View).post {
                // Posting to the parent defers this until queued work such as layout has run, so
                // getHitRect gives the laid-out view's rectangle in parent coordinates.
                bigView.isEnabled = true
                val bounds = Rect()
                bigView.getHitRect(bounds)

                // Each side grows outward. A hit rect of left 100, top 200, right 140, bottom 240
                // with 30 px on every side becomes 70, 170, 170, 270.
                bounds.top = bounds.top - paddingTop
                bounds.bottom = bounds.bottom + paddingDown
                bounds.left = bounds.left - paddingLeft
                bounds.right = bounds.right + paddingRight

                // Touches inside the enlarged rectangle are forwarded to bigView. A parent holds a
                // single delegate, so this replaces any earlier one.
                val touchDelegate = TouchDelegate(bounds, bigView)
                if (View::class.java.isInstance(bigView.parent)) {
                    (bigView.parent as View).touchDelegate = touchDelegate
                }
            }
        }

        fun showDesDialog(context: Context, title: String?, html: String?) {
            // Null or empty html shows no dialog at all.
            if (TextUtils.isEmpty(html)) {
                return
            }

            val dialog = Dialog(context, R.style.custom_dialog)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.live_vertical_des_dialog_view, null)

            dialog.setContentView(view)

            view.findViewById<TextView>(R.id.titleTV).text = title
            view.findViewById<TextView>(R.id.tv_content).text = html?.let { stringFilter(it) }

            val closeView = view.findViewById<View>(R.id.closeView)
            closeView.setOnClickListener { dialog.dismiss() }
            closeView.let {
                val paddingAll = context.resources.getDimensionPixelSize(R.dimen.DIMEN_10DP)
                expandViewTouchDelegate(it, paddingAll, paddingAll, paddingAll, paddingAll)

            }
            val webview: CmsWebView = view.findViewById<CmsWebView>(R.id.webView).apply {
                val settings = getSettings()
                settings.setSupportZoom(false)
                // The context is cast to Activity for the helper, so callers must pass an
                // Activity.
                val helper = CmsWebViewHelper(context as Activity, this)
                setWebViewClient(CmsWebViewClient(context, helper, null))
            }

            // The unfiltered html renders as a UTF-8 document with no base URL.
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "about:blank")


            val window: Window? = dialog.window
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.AnimBottom)
            val lp: WindowManager.LayoutParams? = window?.attributes
            // The window width is the screen width, and the gravity set above pins the sheet
            // to the bottom.
            lp?.width = ScreenUtils.getScreenWidth(context)
            // The attributes are read, changed and then assigned back so that the full screen
            // width takes effect.
            window?.attributes = lp
            window?.setDimAmount(0F)

            dialog.show()

        }

        fun stringFilter(str: String): String {
            // Full-width 【, 】, ！ and ： become ASCII [, ], ! and :. Then 『 and 』 are removed and
            // the ends are trimmed, so 『【Sale】！』 gives [Sale]!.
            val ascii = str.replace("【".toRegex(), "[").replace("】".toRegex(), "]")
                .replace("！".toRegex(), "!").replace("：".toRegex(), ":")
            return Pattern.compile("[『』]").matcher(ascii).replaceAll("").trim()
        }
    }
}
