/*
 * Hosts the album picker screen and returns the chosen photo paths to the caller. Either launcher
 * passes a fixed photo count or a min/max range as intent extras. initView reads those extras,
 * copies them into the PuzzlePhotoFragment already in the layout's container, and registers a
 * listener that sends the selected paths back as a RESULT_OK result and closes the screen. onStart
 * then asks that same fragment to load photos each time the activity becomes visible, so it only
 * works after initView has found the fragment.
 */
package com.example.advertisinglibrary.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityPuzzlePhotoBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel

class PuzzlePhotoActivity : BaseMVVMActivity<ActivityPuzzlePhotoBinding, HttpViewModel>() {

    companion object{
        /**
         * Single-count mode: only "photoSize" is put in the intent, so limitMin and limitMax read
         * back as -1 in initView.
         */
        fun startActivity(activity: Activity,photoSize:Int,requestCode: Int){
            val intent=Intent(activity,PuzzlePhotoActivity::class.java)
            intent.putExtra("photoSize",photoSize)
            activity.startActivityForResult(intent,requestCode)
        }

        /**
         * Range mode: only the two limits are put in the intent, so photoSize stays -1, which is
         * what makes the fragment use the min/max branch.
         */
        fun startActivity(
            activity: Activity,
            limitMin:Int,limitMax:Int,
            requestCode: Int,
        ){
            if (limitMax<=limitMin){
                Toast.makeText(activity, "数量返回设置异常，请重新设置", Toast.LENGTH_SHORT).show()
            }
            val intent=Intent(activity,PuzzlePhotoActivity::class.java)
            intent.putExtra("limitMin",limitMin)
            intent.putExtra("limitMax",limitMax)
            activity.startActivityForResult(intent,requestCode)
        }
    }
    /**
     * -1 marks an extra that the launching intent did not supply.
     */
    private var photoSize=-1
    private var limitMax=-1
    private var limitMin=-1
    private var photoFragment:PuzzlePhotoFragment?=null

    override fun getLayoutId(): Int? = R.layout.activity_puzzle_photo

    override fun initView(savedInstanceState: Bundle?) {
        photoSize=intent.getIntExtra("photoSize",-1)
        limitMax=intent.getIntExtra("limitMax",-1)
        limitMin=intent.getIntExtra("limitMin",-1)
        val title=findViewById<TextView>(R.id.txt_top_title)
        title.text="相册"
        findViewById<ImageView>(R.id.image_return).setOnClickListener {
            onBackPressed()
        }
        // The fragment is looked up, not created; if the container holds anything else, no limits
        // or listener are set and photoFragment stays null, so onStart does nothing.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
       if (fragment is PuzzlePhotoFragment){
           photoFragment=fragment
           fragment.photoSize=photoSize
           fragment.limitMin=limitMin
           fragment.limitMax=limitMax
           fragment.setOnSelectPhotoListener {
               val intent=Intent()
               // The caller reads the selected paths from "album_result" in onActivityResult.
               intent.putStringArrayListExtra("album_result",it)
               setResult(Activity.RESULT_OK,intent)
               // setResult must come before onBackPressed finishes the activity, or the caller
               // would not receive the paths.
               onBackPressed()
           }
       }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so photos are reloaded after returning from another screen.
        photoFragment?.loadPhoto()
    }
}
