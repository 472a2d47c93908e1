/*
 * Builds the picking screen around a horizontal list of selected paths held by
 * MediaCheckedAdapter, which an ItemTouchHelper makes touch-reorderable. Photos arrive from a
 * child PuzzlePhotoItemFragment found by tag, and each one is accepted or rejected according to
 * photoSize or the limitMin/limitMax pair, which are read when the photo arrives rather than at
 * setup. The next button, or a single pick in count-1 mode, hands the adapter's list to
 * onSelectPhotoListener, so the host must set that listener before any selection or click.
 * Deletions refresh the bottom bar and the count text.
 */
package com.example.advertisinglibrary.photo

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.FragmentPuzzPhotoBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.mvvm.HttpViewModel

class PuzzlePhotoFragment : BaseMVVMFragment<FragmentPuzzPhotoBinding, HttpViewModel>(),View.OnClickListener {

     /**
      * -1 means unset; a set photoSize takes priority over the min/max pair in the selection
      * callback.
      */
     var photoSize=-1
     var limitMin=-1
     var limitMax=-1

    /**
     * lateinit: calling it before setOnSelectPhotoListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onSelectPhotoListener:(list:ArrayList<String>)->Unit
    private lateinit var onTakePhotoListener:()->Unit
    private var photoItemFragment:PuzzlePhotoItemFragment?=null

    override fun getLayoutId(): Int = R.layout.fragment_puzz_photo

    lateinit var photoAdapter: MediaCheckedAdapter

    override fun initView(savedInstanceState: Bundle?) {
        getMVDB().setClickListener(this)

        // Starts empty; entries are only added by the child fragment's selection callback.
        photoAdapter = MediaCheckedAdapter(ArrayList())
        getMVDB().rvCheckedMedia.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        getMVDB().rvCheckedMedia.adapter = photoAdapter

        // The callback is given the adapter so that touch gestures on the list act on
        // photoAdapter's items.
        val callback: ItemTouchHelper.Callback = RecycItemTouchHelperCallback(
            photoAdapter
        )
        ItemTouchHelper(callback).attachToRecyclerView(getMVDB().rvCheckedMedia)
        // If no child fragment has this tag, no selection listener is registered and loadPhoto
        // does nothing.
        val fragment=childFragmentManager.findFragmentByTag("photo_select_item_fragment")
        if (fragment is PuzzlePhotoItemFragment){
            photoItemFragment=fragment
            fragment.setOnPhotoSelectedListener {
                if (photoSize!=-1){
                    // Count-1 mode returns the list as soon as one photo is added, without showing
                    // the bottom bar.
                    if (photoSize==1){
                        photoAdapter.addSelectPhoto(it.toString())
                        onSelectPhotoListener(photoAdapter.mData)
                    }else{
                        // The check runs before adding: with photoSize 3 and three items already
                        // selected, the fourth photo is rejected.
                        if (photoAdapter.itemCount >= photoSize) {
                            Toast.makeText(
                                requireActivity(),
                                "最多可添加20张",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnPhotoSelectedListener
                        }
                        photoAdapter.addSelectPhoto(it.toString())
                        getMVDB().rvCheckedMedia.scrollToPosition(photoAdapter.itemCount - 1)
                        getMVDB().rlAlbumBottomBar.visibility = View.VISIBLE
                        setPhotoNumberText(photoAdapter.itemCount)
                    }
                }else{
                    // When neither photoSize nor both limits are set, picked photos are silently
                    // ignored.
                    if (limitMax != -1 && limitMin != -1) {
                        // For example, with limitMax 5, a sixth pick is refused while five items
                        // are selected.
                        if (photoAdapter.itemCount >= limitMax) {
                            Toast.makeText(
                                requireActivity(),
                                "单次选择媒体不能超过${limitMax}个",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnPhotoSelectedListener
                        }
                        photoAdapter.addSelectPhoto(it.toString())
                        getMVDB().rvCheckedMedia.scrollToPosition(photoAdapter.itemCount - 1)
                        getMVDB().rlAlbumBottomBar.visibility = View.VISIBLE
                        setPhotoNumberText(photoAdapter.itemCount)
                    }
                }
            }
        }
        photoAdapter.setOnItemClickListener(object : MediaCheckedAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
            }

            override fun onDelete(position: Int) {
                // The bar is hidden only when no selections remain; the count text is refreshed in
                // every case.
                if (photoAdapter.itemCount == 0) {
                    getMVDB().rlAlbumBottomBar.visibility = View.GONE
                }
                setPhotoNumberText(photoAdapter.itemCount)
            }

            override fun onMove() {
            }
        })
    }
    fun loadPhoto(){
       // Passes an empty list to the child's loadPhoto; nothing happens if the child fragment was
       // not found.
       photoItemFragment?.loadPhoto(ArrayList())
    }
    fun setOnSelectPhotoListener(listener:((list:ArrayList<String>)->Unit)){
        onSelectPhotoListener=listener
    }

    fun setOnTakePhotoListener(listener:(()->Unit)){
        onTakePhotoListener=listener
    }

    //设置相册预览文字
    fun setPhotoNumberText( imageCount:Int) {
        //字数颜色变了，我们用span
        val color=ContextCompat.getColor(requireActivity(),R.color.black)
        val textColorSpan = ForegroundColorSpan(color)
        // The count is formatted into the string resource, and only the part after the first colon
        // gets the black span; for a 10-character text with the colon at index 5, characters 6 to
        // 9 are colored.
        val text =getString(R.string.item_picture_limit,imageCount)
        val index = text.indexOf(":")
        // With no colon in the text, it is shown without any span.
        if (index >= 0) {
            val spannableString = SpannableString(text)
            spannableString.setSpan(textColorSpan, index + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            getMVDB().importInfoText.text = spannableString
        } else {
            getMVDB().importInfoText.text = text
        }
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.btn_next_photo->{
                // The minimum is enforced only in range mode; in photoSize mode the list is
                // returned at any size, even when empty.
                if (limitMax != -1 && limitMin != -1) {
                    if (photoAdapter.itemCount < limitMin) {
                        Toast.makeText(requireActivity(), "至少选择${limitMin}个媒体", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    onSelectPhotoListener(photoAdapter.mData)
                }else{
                    onSelectPhotoListener(photoAdapter.mData)
                }
            }
        }
    }

}
