package testsupport

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Views of a shown screen, found as a user sees them: by their text. */
object Screen {
    fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun texts(root: View): List<String> =
        if (!root.isShown) emptyList()
        else (if (root is TextView && root.text.isNotBlank()) listOf(root.text.toString()) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else emptyList())
}
