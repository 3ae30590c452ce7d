/*
 * Lets the user add a new entry or edit an existing one, each holding text, at most one image and
 * a shown/hidden flag, and returns the outcome to the caller as result extras. A null
 * "user_content" extra selects add mode; otherwise the passed item is edited in place. The image's
 * location lives in imgView's contentDescription, which the text watcher, the add-image and delete
 * buttons, save and the keyboard callback all read, and an empty value means "no image". Images
 * come from a bottom-sheet gallery picker or, through it, from CameraPreviewActivity, and are
 * drawn with Glide.
 */
package lib.lannovik.userdelivery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import lib.page.core.BaseActivity2
import lib.page.core.util.BottomSheetGalleryPicker2
import lib.page.core.util.CameraPreviewActivity
import lib.lannovik.R
import lib.lannovik.databinding.ActivityUserEditBinding
import lib.lannovik.utils.PinchZoomActivity
import unnamed.Analytics
import unnamed.ConfirmDialogHelper
import unnamed.DispatcherProvider
import unnamed.KeyboardVisibilityCallback
import unnamed.IntentExtraHelper
import unnamed.Logger2
import unnamed.TextUtil
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.UserContent

class UserEditActivity : BaseActivity2(), KeyboardVisibilityCallback {
    /**
     * Set only when a gallery image is picked and cleared by the delete button;
     * onVisibilityChanged reloads the image from it when non-null.
     */
    var pickImgaeAbsolutePath: Uri? = null;
    /**
     * Receives the absolute path of the file made by createImageFile.
     */
    var imagePath: String? = null
    var savedBitmap: Bitmap? = null
    /**
     * Non-null while a picker sheet is showing; the builder's dismiss callback resets it to null,
     * which stops a second tap from opening a second sheet.
     */
    var galleryPicker: BottomSheetGalleryPicker2? = null


    /**
     * Built once, on first use, by a factory that wraps userRepository.
     */
    val viewModel by lazy {
        userRepository.let { repository ->
            ViewModelFactory(repository).create(UserContentViewModel::class.java)
        }
    }
    /**
     * Assigned in onCreate before any listener or helper touches a view.
     */
    lateinit var binding: ActivityUserEditBinding


    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity starts. On RESULT_OK the "data_url" string becomes the image location
     * and is shown with its delete button. The plus background is swapped even when the returned
     * Intent is null.
     */
    val activityCameraResultLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val path = data.getStringExtra("data_url")
                    binding.imgView.contentDescription = path
                    binding.imgView.visibility = View.VISIBLE
                    binding.imgDelete.visibility = View.VISIBLE
                    Glide.with(binding.imgView).load(path).into(binding.imgView)
                }
                binding.fieldAddImage.background =
                    resources.getDrawable(R.drawable.memo_edit_plus_enable, null)
            }
        }

    private val onImagesSelectedListener =
        object : BottomSheetGalleryPicker2.OnImagesSelectedListener {
            override fun onImagesSelected(path: List<Uri>, fromCamera: Boolean) {
                Logger2.log("gmldus", "fromCamera   " + fromCamera)
                // For the camera choice the Uri list is ignored and the preview screen supplies
                // the image through activityCameraResultLaunch.
                if (fromCamera) {
                    val intent = Intent(this@UserEditActivity, CameraPreviewActivity::class.java)
                    activityCameraResultLaunch.launch(intent)
                } else {
                    // Only the first Uri is used, and an empty list changes nothing.
                    if (path.isNotEmpty()) {
                        binding.imgView.contentDescription = path[0].toString()
                        binding.imgView.visibility = View.VISIBLE
                        binding.imgDelete.visibility = View.VISIBLE
                        pickImgaeAbsolutePath = path[0];
                        Glide.with(this@UserEditActivity).load(path[0]).into(binding.imgView)
                        binding.fieldAddImage.background = resources.getDrawable(
                            R.drawable.memo_edit_plus_enable,
                            null
                        )
                    }
                }
            }

            // The three arguments are resource ids; the dialog's action is an AppSettingsOpener
            // for this activity.
            override fun showPermissionRationale(title: Int, message: Int, button: Int) {
                ConfirmDialogHelper.show(
                    drawable = R.drawable.warning,
                    title = title,
                    description = getString(message),
                    buttonTextRes = button,
                    AppSettingsOpener(this@UserEditActivity)
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before applyTheme and setUserContent run, because both write to
        // views.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_user_edit) as ActivityUserEditBinding
        val userContent =
            IntentExtraHelper.getExtra(intent, "user_content", UserContent::class.java)
        applyTheme()

        setUserContent(userContent)

        // Save is disabled only when the text is empty and there is no image. For example, text ""
        // with description "" disables it, while text "a" or a set image enables it.
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.btnSave.isEnabled =
                    !(s?.length == 0 && TextUtil.isEmpty(binding.imgView.contentDescription));
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.fieldAddImage.setOnClickListener {
            // The event name uses the "type" extra, so type "wish" logs
            // "my_delivery_wish_image_add"; a missing type counts as "goal".
            Analytics.logEvent("my_delivery_" + (intent.getStringExtra("type") ?: "goal") + "_image_add")

            // Only one image is allowed: the picker opens only while no image is set, otherwise a
            // limit toast is shown.
            if (TextUtil.isEmpty(binding.imgView.contentDescription)) {
                pickFromCustomGallery()

                // Save is enabled as soon as the picker opens, before an image is actually chosen.
                if (!binding.btnSave.isEnabled)
                    binding.btnSave.isEnabled = true;
            } else ToastHelper.show(getString(R.string.picker_limit_msg))
        }

        binding.imgDelete.setOnClickListener {
            // Clears the drawn image and resets the description to "", so every empty-check treats
            // the entry as having no image.
            binding.imgView.setImageResource(android.R.color.transparent)
            binding.imgView.contentDescription = ""
            pickImgaeAbsolutePath = null
            binding.imgView.visibility = View.GONE
            binding.imgDelete.visibility = View.GONE
            binding.fieldAddImage.background = resources.getDrawable(
                R.drawable.button_memo_edit_picture,
                null
            )
            // After these two checks save is enabled exactly when the text is non-empty.
            if (!binding.btnSave.isEnabled)
                binding.btnSave.isEnabled = true;
            if (binding.editView.text.toString().isEmpty())
                binding.btnSave.isEnabled = false;
        }

        binding.imgView.setOnClickListener { view ->
            val intent = Intent(this, PinchZoomActivity::class.java)
            // The zoom screen receives the current image location, a content Uri string or a path,
            // under the key from getImgUrl().
            intent.putExtra(PinchZoomActivity.getImgUrl(), view.contentDescription)
            startActivity(intent)
        }

        // Registered last, after the item has been applied to the views.
        setKeyboardVisibleListener(this, userContent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onVisibilityChanged(visible: Boolean, userContent: UserContent?) {
        // Acts only when the keyboard hides, redrawing the image into imgView. A picked gallery
        // Uri takes precedence; otherwise, in edit mode, the stored description string is loaded.
        if (!visible) {
            Logger2.log("GHLEEPP", "path -> $pickImgaeAbsolutePath");
            if (pickImgaeAbsolutePath != null && binding.imgView.contentDescription != null) {
                Glide.with(this).load(pickImgaeAbsolutePath).into(binding.imgView);
                return;
            }
            // In add mode with no gallery pick, or with no image set, nothing is reloaded.
            if (userContent == null || TextUtil.isEmpty(binding.imgView.contentDescription)) {
                return;
            }
            Glide.with(this).load(binding.imgView.contentDescription.toString()).into(binding.imgView);
        }
    }

    private fun pickFromCustomGallery() {
        // On API 26+, when READ_EXTERNAL_STORAGE is granted, the external images collection is
        // refreshed before the picker lists it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) contentResolver.refresh(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null
            );
        }
        // Builds and shows a sheet only if none is open. Peek height and column count are passed
        // as dimension resource ids.
        if (galleryPicker == null) {
            galleryPicker =
                BottomSheetGalleryPicker2.Builder(onImagesSelectedListener) { galleryPicker = null }
                    .apply {
                        setPeekHeight(R.dimen.peekHeight)
                        setColumnCount(R.dimen.columnSize)
                        title(getString(R.string.select_picker))
                    }.build2()
            galleryPicker?.show(supportFragmentManager, null)
        }
    }


    private fun setKeyboardVisibleListener(listener: KeyboardVisibilityCallback, usercont: UserContent?) {
        // Attaches a KeyboardVisibilityListener to fieldMother's global layout changes, with the
        // given callback and item, so onVisibilityChanged can receive that item.
        binding.fieldMother.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                binding.fieldMother,
                listener,
                usercont
            )
        )

    }

    // A null item sets the screen up for adding a new entry, otherwise for editing the given one
    private fun setUserContent(usercont: UserContent?) {
        // Add mode: the delete button is hidden and save builds a new item.
        if (usercont == null) {
            Analytics.logEvent("my_delivery_" + (intent.getStringExtra("type") ?: "goal") + "_add")
            binding.btnDelete.visibility = View.GONE
            binding.btnSave.setOnClickListener {
                // Same rule as the text watcher: save proceeds if there is text or an image,
                // otherwise a hint toast is shown.
                if (!(binding.editView.length() <= 0 && TextUtil.isEmpty(binding.imgView.contentDescription))) {
                    val type = intent.getStringExtra("type") ?: "goal"
                    val cont = UserContent().apply {
                        this.type = type
                        content = binding.editView.text.toString()
                        createdAt = System.currentTimeMillis()
                        // The checkbox means "shown", so hidden is its inverse, and shownAt is
                        // stamped only when it is checked.
                        hidden = !binding.checkShow.isChecked
                        if (binding.checkShow.isChecked) {
                            shownAt = System.currentTimeMillis()
                        }
                        val imgSave = binding.imgView.contentDescription.toString()
                        // Inside apply this sets the new item's imagePath. An empty description
                        // leaves it at its default.
                        if (!TextUtil.isEmpty(imgSave))
                            imagePath = imgSave;
                    }
                    try {
                        // The insert runs on the IO dispatcher. Its Long id is narrowed to Int and
                        // stored on the item before the item is returned with "is_new" = true.
                        lifecycleScope.launch(DispatcherProvider.io()) {
                            cont.id =
                                viewModel.insertUserContent(cont).toInt() // Long -> Int casting
                            Logger2.info("Mina Done")
                            val intent = Intent().apply {
                                putExtra("is_new", true)
                                putExtra("user_content", cont)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        finish()
                    }
                } else {
                    ToastHelper.show(resources.getString(R.string.hint_memo_edit))
                }
            }
        } else {
            // Edit mode: the text and any stored image are shown, marking the image field as
            // filled.
            binding.editView.setText(usercont.content)
            if (!TextUtil.isEmpty(usercont.imagePath)) {
                binding.imgView.visibility = View.VISIBLE
                binding.imgView.contentDescription = usercont.imagePath
                binding.imgDelete.visibility = View.VISIBLE
                Glide.with(this).load(usercont.imagePath).into(binding.imgView)
                binding.fieldAddImage.background = resources.getDrawable(
                    R.drawable.memo_edit_plus_enable,
                    null
                )
            }
            // Edit-mode save mutates the same object that was passed in, does no empty check, and
            // returns it under "user_content" without "is_new".
            binding.btnSave.setOnClickListener {
                usercont.apply {
                    content = binding.editView.text.toString()
                    if (binding.checkShow.isChecked)
                        shownAt = System.currentTimeMillis()
                    hidden = !binding.checkShow.isChecked
                    val imgPath = binding.imgView.contentDescription.toString()
                    // An empty description clears imagePath, so removing the image in the UI
                    // also clears it on the saved item.
                    if (!TextUtil.isEmpty(imgPath))
                        imagePath = imgPath
                    else
                        imagePath = ""
                }
                // Unlike insert, this update is called directly on the click handler's thread.
                viewModel.updateUserContent(usercont)
                val intent = Intent().apply {
                    putExtra("user_content", usercont)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        binding.btnCancel.setOnClickListener {
            // Finishing without setResult gives the caller the default RESULT_CANCELED.
            finish()
        }

        // Focuses the text field and asks for the soft keyboard so typing can start at once.
        binding.editView.requestFocus();
        val im: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        im.showSoftInput(binding.editView, InputMethodManager.SHOW_IMPLICIT);

        binding.btnDelete.setOnClickListener {
            val keyward = intent.getStringExtra("type") ?: "goal"
            val msg = when (keyward) {
                "goal" -> resources.getString(R.string.my_delivery_main_mylist_title)
                "wish" -> resources.getString(R.string.my_delivery_main_mywish_title)
                "todo" -> resources.getString(R.string.my_delivery_main_mytodo_title)
                else -> resources.getString(R.string.my_delivery_main_mylist_title)
            }
            // On confirm the item is deleted when present, and the result carries "is_remove" =
            // true with the item. In add mode the button is hidden, so this path is reached only
            // while editing.
            ConfirmDialogHelper.confirm(
                resources.getString(R.string.setting_reset_all_dialog_description),
                object : ConfirmDialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        usercont?.let {
                            viewModel.onDeleteItem(usercont)
                        }

                        val intent = Intent().apply {
                            putExtra("is_remove", true)
                            putExtra("user_content", usercont)
                        }
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                })
        }

        // Set before the change listener is attached, so this initial value does not trigger the
        // save logic below. A null item counts as hidden, giving an unchecked box. A non-hidden
        // item gives a checked one.
        binding.checkShow.isChecked = !(usercont?.hidden ?: true)
        binding.checkShow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (binding.editView.text.length <= 0 && binding.imgView.contentDescription.length > 0)
                binding.btnSave.isEnabled = true;
            else if (binding.editView.text.length > 0)
                binding.btnSave.isEnabled = true;
            // Flips the item's hidden flag and writes it through the repository on IO,
            // independently of the save button.
            lifecycleScope.launch(DispatcherProvider.io()) {
                usercont?.hidden = !(usercont?.hidden ?: true)
                viewModel.repository.updateUserContent(usercont)
            }
        }
    }


    /**
     * The title background comes from ThemeHelper's color. The title text is chosen by "type",
     * defaulting to "goal", and an unknown type leaves the layout's text unchanged.
     */
    fun applyTheme() {
        val prim: Int = ThemeHelper.getNorColor()
        binding.textTitle.setBackgroundColor(prim)
        val keyward = intent.getStringExtra("type") ?: "goal"
        when (keyward) {
            "goal" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mylist_title)
            }
            "wish" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mywish_title)
            }
            "todo" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mytodo_title)
            }
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // May be null when external storage is unavailable; createTempFile then uses the default
        // temporary directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Creation failures surface as the declared IOException.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            Logger2.debug("File Path : $absolutePath")
            // Outside any UserContent receiver this assigns the activity's own imagePath field.
            imagePath = absolutePath
        }
    }

}
