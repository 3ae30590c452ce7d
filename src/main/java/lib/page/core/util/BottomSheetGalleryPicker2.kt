package lib.page.core.util

import android.Manifest
import android.content.ContentUris
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import lib.page.core.databinding.FragmentGalleryPickerBinding

/**
 * A bottom sheet with a grid of the device's images, newest first, led by a camera cell. Picking an
 * image reports its Uri; the camera cell reports an empty list with fromCamera = true. Without read
 * permission it asks for it, and on refusal hands the rationale to the listener.
 */
class BottomSheetGalleryPicker2 : BottomSheetDialogFragment() {

    interface OnImagesSelectedListener {
        fun onImagesSelected(path: List<Uri>, fromCamera: Boolean)
        fun showPermissionRationale(title: Int, message: Int, button: Int)
    }

    private var listener: OnImagesSelectedListener? = null
    private var onDismiss: (() -> Unit)? = null
    @DimenRes private var peekHeightRes: Int = 0
    @DimenRes private var columnCountRes: Int = 0
    private var titleText: String? = null
    private var binding: FragmentGalleryPickerBinding? = null

    private val readPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                loadImages()
            } else {
                listener?.showPermissionRationale(
                    lib.lannovik.R.string.select_picker,
                    lib.lannovik.R.string.txt_click_to_grant_permission,
                    lib.lannovik.R.string.ok
                )
                dismissAllowingStateLoss()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentGalleryPickerBinding.inflate(inflater, container, false)
        binding = b
        b.header.text = titleText ?: ""
        b.recycler.layoutManager = GridLayoutManager(requireContext(), columnCount())
        if (ContextCompat.checkSelfPermission(requireContext(), readPermission) == PackageManager.PERMISSION_GRANTED) {
            loadImages()
        } else {
            permissionLauncher.launch(readPermission)
        }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        if (peekHeightRes != 0) {
            (dialog as? BottomSheetDialog)?.behavior?.peekHeight = resources.getDimensionPixelSize(peekHeightRes)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The column count is the plain number of the dimen (4dp means 4 columns); 3 without one. */
    private fun columnCount(): Int {
        if (columnCountRes == 0) return 3
        val value = TypedValue()
        resources.getValue(columnCountRes, value, true)
        return TypedValue.complexToFloat(value.data).toInt().coerceAtLeast(1)
    }

    private fun loadImages() {
        val uris = ArrayList<Uri>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        requireContext().contentResolver.query(
            collection,
            arrayOf(MediaStore.Images.Media._ID),
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(collection, cursor.getLong(idColumn)))
            }
        }
        binding?.recycler?.adapter = ImageGridAdapter(uris)
    }

    private inner class ImageGridAdapter(private val uris: List<Uri>) :
        RecyclerView.Adapter<ImageGridAdapter.Holder>() {

        inner class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val size = parent.measuredWidth / columnCount()
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return Holder(image)
        }

        override fun getItemCount(): Int = uris.size + 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (position == 0) {
                holder.image.scaleType = ImageView.ScaleType.CENTER
                holder.image.setImageResource(android.R.drawable.ic_menu_camera)
                holder.image.setOnClickListener {
                    listener?.onImagesSelected(emptyList(), true)
                    dismissAllowingStateLoss()
                }
            } else {
                val uri = uris[position - 1]
                holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(holder.image).load(uri).into(holder.image)
                holder.image.setOnClickListener {
                    listener?.onImagesSelected(listOf(uri), false)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    class Builder(private val listener: OnImagesSelectedListener, private val onDismiss: () -> Unit) {
        @DimenRes private var peekHeightRes: Int = 0
        @DimenRes private var columnCountRes: Int = 0
        private var title: String? = null

        fun setPeekHeight(@DimenRes res: Int): Builder = apply { peekHeightRes = res }

        fun setColumnCount(@DimenRes res: Int): Builder = apply { columnCountRes = res }

        fun title(text: String): Builder = apply { title = text }

        fun build2(): BottomSheetGalleryPicker2 = BottomSheetGalleryPicker2().also {
            it.listener = listener
            it.onDismiss = onDismiss
            it.peekHeightRes = peekHeightRes
            it.columnCountRes = columnCountRes
            it.titleText = title
        }
    }
}
