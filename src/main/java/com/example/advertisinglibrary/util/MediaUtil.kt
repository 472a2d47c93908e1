/*
 * Saves bitmaps into the device gallery and offers two view helpers. savePuzzleBitmap names the
 * file and calls bitmap2PicturesFolder. Before Q, that method writes a file under public DCIM
 * through bitmap2File and asks the media scanner to index it. On Q and later, it inserts a
 * MediaStore entry under DCIM and streams the image into it. The caller gets a success flag and a
 * path through a callback, while getViewBitmap snapshots a view and heartBeat starts a pulsing
 * scale animation.
 */
package com.example.advertisinglibrary.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.example.advertisinglibrary.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object MediaUtil {

    /**
     * Registers an already written file with MediaStore by its DATA path, labelled as PNG and
     * described with the app name; it writes no image bytes itself.
     */
    fun insertToImageGallery(context: Context, path: String) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "未定义")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.Media.DATA, path)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis().toString())
        values.put(MediaStore.Images.Media.DESCRIPTION, context.getString(R.string.app_name))

        context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        )
    }

    fun savePuzzleBitmap(
        context: Context,
        bitmap: Bitmap,
        savePath: String,
        result: (Boolean, String) -> Unit
    ) {
        //文件名称
        val fileName = "puzzle_" + System.currentTimeMillis() + ".jpeg"
        // The reported path is rebuilt from DCIM, savePath and fileName on every version, rather
        // than taken from the saved entry.
        if (bitmap2PicturesFolder(
                context,
                bitmap,
                savePath,
                fileName
            )
        ) {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator +
                        savePath + File.separator + fileName
            result(true, path)
        } else {
            result(false, "")
        }
    }

    private fun bitmap2PicturesFolder(
        context: Context,
        bitmap: Bitmap,
        relativePath: String,
        name: String
    ): Boolean {
        var isSuccess = false
        // Only a name exactly equal to "png" selects PNG, so names from savePuzzleBitmap such as
        // "puzzle_1.jpeg" are stored as JPEG.
        val mimeType =
            if (name.lowercase(Locale.getDefault()) == "png") "image/png" else "image/jpeg"

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator +
                        relativePath + File.separator
            isSuccess = bitmap2File(bitmap, path, name)
            // The scan runs whether or not the write succeeded, and its completion callback does
            // nothing.
            MediaScannerConnection.scanFile(context, arrayOf(path + name),
                arrayOf(mimeType)
            ) { path, uri ->
            }
        } else {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // RELATIVE_PATH places the entry in DCIM/relativePath/ without needing a file path
                // on Q and later.
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + File.separator + relativePath + File.separator
                )
            }
            var uri: Uri? = null
            try {
                // insert creates the gallery row first; openOutputStream then gives the stream the
                // bytes go into, and use closes that stream after the flush.
                uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )

                val stream = context.contentResolver.openOutputStream(uri!!)
                stream.use {
                    if (mimeType == "image/png") {
                        // A quality of 100 keeps JPEG at its highest setting; PNG ignores the
                        // quality value.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    }
                    stream?.flush()
                }

                isSuccess = true
            } catch (e: IOException) {
                e.printStackTrace()
                // The incomplete entry is removed, so no broken image is left in the gallery.
                uri?.let { context.contentResolver.delete(it, null, null) }
            }
        }

        return isSuccess
    }

    private fun bitmap2File(
        bitmap: Bitmap,
        path: String,
        name: String
    ): Boolean {
        var isSuccess = false
        val folder = File(path)
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val file = File(folder, name)
        // An existing file with the same name is deleted, so the new image replaces it.
        if (file.exists()) {
            file.delete()
        }

        // Here the format follows the extension: a name ending in png gives PNG, and anything else
        // gives JPEG.
        val format = if (name.lowercase(Locale.getDefault()).endsWith("png"))
            Bitmap.CompressFormat.PNG
        else
            Bitmap.CompressFormat.JPEG
        try {
            file.createNewFile()
            // use closes the stream even if compress throws; an IOException leaves isSuccess
            // false.
            FileOutputStream(file).use { fos ->
                bitmap.compress(format, 100, fos)
                fos.flush()
            }

            isSuccess = true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return isSuccess
    }

    fun getViewBitmap(v: View?): Bitmap? {
        if (null == v) {
            return null
        }
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        // EXACTLY specs pin the measure to the current width and height, so the view must already
        // have a non-zero size, because createBitmap rejects a zero width or height.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            v.layout(
                v.x.toInt(), v.y.toInt(), v.x.toInt() + v.measuredWidth, v.y.toInt() + v.measuredHeight
            )
        }
        val bitmap = Bitmap.createBitmap(
            v.drawingCache,
            0,
            0,
            v.measuredWidth,
            v.measuredHeight
        )
        // The cache is switched off and freed after the copy so the view does not keep it.
        v.isDrawingCacheEnabled = false
        v.destroyDrawingCache()
        return bitmap
    }

    /**
     * 实现View心跳
     */
    fun heartBeat(view: View) {
        // Each cycle shrinks the view to 80% on both axes and back over 1000 ms on a decelerating
        // curve, and the cycle repeats without end after a 100 ms start delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f)
            )
            animator.duration = 1000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = DecelerateInterpolator()
            animator.startDelay = 100
            animator.start()
        }
    }

}
