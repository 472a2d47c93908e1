package com.example.advertisinglibrary.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.util.Hashtable

/**
 * QR codes drawn with ZXing.
 */
object QRCodeUtil {

    /**
     * @param characterSet    e.g. "UTF-8"
     * @param errorCorrection "L", "M", "Q" or "H"
     * @param margin          quiet zone in modules, e.g. "1"
     * @return null for empty content, a negative size or an encoding failure
     */
    @JvmStatic
    fun createQRCodeBitmap(
        content: String?, width: Int, height: Int, characterSet: String?,
        errorCorrection: String?, margin: String?, colorBlack: Int, colorWhite: Int
    ): Bitmap? {
        if (content.isNullOrEmpty() || width < 0 || height < 0) {
            return null
        }
        try {
            val hints = Hashtable<EncodeHintType, Any>()
            if (!characterSet.isNullOrEmpty()) hints[EncodeHintType.CHARACTER_SET] = characterSet
            if (!errorCorrection.isNullOrEmpty()) hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection
            if (!margin.isNullOrEmpty()) hints[EncodeHintType.MARGIN] = margin
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (bitMatrix.get(x, y)) colorBlack else colorWhite
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A 500 px QR code with high error correction and the logo drawn in the middle fifth.
     */
    @JvmStatic
    fun createQRCodeWithLogo(content: String?, logo: Bitmap): Bitmap? {
        val size = 500
        val qrBitmap = createQRCodeBitmap(content, size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
            ?: return null
        val logoSize = size / 5
        val left = (size - logoSize) / 2
        val canvas = Canvas(qrBitmap)
        canvas.drawBitmap(logo, null, Rect(left, left, left + logoSize, left + logoSize), null)
        return qrBitmap
    }
}
