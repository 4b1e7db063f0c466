/*
 * Lets the user confirm a masked name and ID number, attach front and back ID photos, and hand
 * everything to a ResultCallback. initViews reads a CertResultEntity from the arguments and shows
 * masked hints. Tapping either photo slot opens a camera/album sheet through PickTypeListener.
 * Returned images are shown in their slot and passed to the view model's uploadImage, while
 * IdFrontObserver and IdBackObserver store what the view model reports into idFront and idBack.
 * The next button submits only once both of those are set.
 */
package app.fill.info

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.wellara.eos.dalrovel.pickphoto.ImageFinishEntity
import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.wellara.eos.storeaptitudecomponent.R
import com.wellara.eos.storeaptitudecomponent.entity.CertResultEntity
import com.wellara.eos.storeaptitudecomponent.widget.FillInformationItemView
import app.base.fragment.MvvmFragment
import app.image.ImageLoader
import app.live.aptitude.AptitudeStateFragment
import app.store.camera.CameraLauncher
import app.ui.dialog2.BottomSheetDialog2
import app.ui.dialog2.BottomSheetDialog2.ItemClickListener
import app.ui.dialog2.BottomSheetDialog2.SheetItem
import app.util.ToastUtil
import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions
import app.serviceinfo.AppContextHolder
import java.io.File

class FillCardFragment : MvvmFragment<AptitudeViewModel>(),View.OnClickListener {
    /**
     * Receives the submitted values; when it is null, a valid submit does nothing.
     */
    var mCallback: ResultCallback? = null
    lateinit var mRxPermissions: RxPermissions
    /**
     * Request code for the album picker; PermissionCallback reads it from outside the class, so it
     * is internal.
     */
    internal val REQUEST_CODE_PICK_PHOTO = 1222
    /**
     * Slot chosen by the last tap, 1 for front and 2 for back; onClick sets it before the sheet
     * opens, and the album result reads it later.
     */
    var pageType = 1

    /**
     * Filled by the observers registered in initData; both must be non-empty before onClick calls
     * the callback.
     */
    var idFront: String? = null
    var idBack: String? = null
    lateinit var certResultEntity : CertResultEntity

    override fun getViewModelClass(): Class<AptitudeViewModel> {
        return AptitudeViewModel::class.java
    }

    override fun initData() {
        // The fragment is the lifecycle owner, so LiveData stops delivering updates once the
        // fragment is destroyed.
        viewModel!!.shopNameLiveData.observe(this,IdFrontObserver(this))
        viewModel!!.idBackLiveData.observe(this,IdBackObserver(this))
    }

    override fun initViews() {
        // A missing or differently typed argument fails this cast and throws.
        certResultEntity = (arguments?.get(AptitudeStateFragment.resultDataKey)) as CertResultEntity
        var certName1 = certResultEntity.cert_name
        var sb = StringBuilder()
        // Name mask: one character becomes "*", two keep the first ("AB" gives "A*"), and longer
        // names keep the first and last ("ABCD" gives "A*D"); an empty name leaves the hint blank.
        if(!TextUtils.isEmpty(certName1)) {
            if (certName1.length == 1) {
                sb.append("*")
            }  else if (certName1.length == 2) {
                sb.append(certName1.substring(0, 1))
                sb.append("*")
            } else {
                sb.append(certName1.substring(0, 1)).append("*")
                    .append(certName1.substring(certName1.length - 1, certName1.length))
            }
        }

        rootView.findViewById<FillInformationItemView>(R.id.fragment_fill_card_item1).setHint(sb.toString())

        sb = StringBuilder()
        var certNo = certResultEntity.cert_no
        // Numbers longer than 8 characters keep 4 characters at each end with ten stars between
        // them, so "123456789012345678" gives "1234**********5678"; shorter numbers are shown
        // unmasked.
        if(!TextUtils.isEmpty(certNo) && certNo.length > 8) {
            sb.append(certNo.substring(0, 4)).append("**********")
                .append(certNo.substring(certNo.length - 4, certNo.length))
        } else {
            sb.append(certNo)
        }
        rootView.findViewById<FillInformationItemView>(R.id.fragment_fill_card_item2).setHint(sb.toString())
        // The permission helper is created here, so PickTypeListener only works after initViews
        // has run.
        mRxPermissions = RxPermissions(activity!!)
        rootView.findViewById<View>(R.id.fragment_fill_card_next).setOnClickListener(this)
        rootView.findViewById<View>(R.id.fragment_fill_card_page1).setOnClickListener(this)
        rootView.findViewById<View>(R.id.fragment_fill_card_page2).setOnClickListener(this)

        // Built from HTML so that the marker, the heading and the small note each get their own
        // colour.
        rootView.findViewById<TextView>(R.id.fragment_fill_card_title).text = Html.fromHtml(("<font color='#F63669' >*</font>" +
                "<font color='#000000' >上传身份证正反面</font></font>" +
                "<font color='#F63669' ><small>（确保身份证上的文字信息清晰可见）</small></font>"))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fill_card_information
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera results come back with resultCode 17, and requestCode picks the slot: 1 is front
        // and 2 is back, matching the direction that showPickTypeDialog receives.
        if (resultCode == 17) {
            val resultPath = CameraLauncher.getImagePath(data)
            if (!TextUtils.isEmpty(resultPath)) {
                // The upload starts before the preview loads, and the slot number goes with it.
                viewModel!!.uploadImage(resultPath, requestCode)
                when (requestCode) {
                    1 -> ImageLoader.loadPlain(
                        resultPath, rootView.findViewById(R.id.fragment_fill_card_page1), 0)
                    2 -> ImageLoader.loadPlain(
                        resultPath, rootView.findViewById(R.id.fragment_fill_card_page2), 0)
                }
            }
        }
        // Album results need RESULT_OK; a camera result with code 17 fails this test and returns
        // here.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_CODE_PICK_PHOTO) {
            if (data != null && data.hasExtra("PIC_FINISH_INFO")) {
                val imageFinishEntity = data.getParcelableExtra<ImageFinishEntity>("PIC_FINISH_INFO")
                if (imageFinishEntity != null && !TextUtils.isEmpty(imageFinishEntity.path)) {
                    var file = File(imageFinishEntity.path)
                    // The album result carries no slot, so pageType from the last tap decides both
                    // the upload type and the target view.
                    viewModel!!.uploadImage(imageFinishEntity.path, pageType)
                    if (pageType == 1) {
                        ImageLoader.loadPlain(
                            imageFinishEntity.path,
                            rootView.findViewById(R.id.fragment_fill_card_page1),
                            0
                        )
                    } else {
                        ImageLoader.loadPlain(
                            imageFinishEntity.path,
                            rootView.findViewById(R.id.fragment_fill_card_page2),
                            0
                        )
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        if (view === rootView.findViewById<View>(R.id.fragment_fill_card_next)) {
            // Starts from the entity's values; each field overrides its value only when it is
            // non-empty.
            var certName = certResultEntity.cert_name
            var certNo = certResultEntity.cert_no
            var itemView1 = rootView.findViewById<FillInformationItemView>(R.id.fragment_fill_card_item1)
            if(!TextUtils.isEmpty(itemView1.getContent())){
                certName = itemView1.getContent()!!
            }
            var itemView2 = rootView.findViewById<FillInformationItemView>(R.id.fragment_fill_card_item2)
            if(!TextUtils.isEmpty(itemView2.getContent())){
                certNo= itemView2.getContent()!!
                // Only a typed number is checked with isMatchID; the entity's own number is
                // submitted unchecked.
                if (!viewModel!!.isMatchID(certNo)) {
                    ToastUtil.show("请输入正确的身份证号")
                    return
                }
            }

            // The front is checked first, so with both photos missing only the front message
            // appears.
            if (TextUtils.isEmpty(idFront)) {
                ToastUtil.show("请先上传身份证正面")
                return
            }
            if (TextUtils.isEmpty(idBack)) {
                ToastUtil.show("请先上传身份证反面")
                return
            }
            if (mCallback != null) mCallback!!.onCertSubmit(certName, certNo, idFront, idBack)
        } else if (view === rootView.findViewById<View>(R.id.fragment_fill_card_page1)) {
            pageType = 1
            showPickTypeDialog(1)
        } else if (view === rootView.findViewById<View>(R.id.fragment_fill_card_page2)) {
            pageType = 2
            showPickTypeDialog(2)
        }
    }

    /**
     * The sheet lists camera, then album. PermissionCallback compares the clicked label with these
     * same string resources, so the sheet labels and that check must use the same strings.
     */
    private fun showPickTypeDialog(direction: Int) {
        val items: MutableList<SheetItem> = ArrayList<SheetItem>()
        items.add(
            SheetItem(
                AppContextHolder.getString(
                    R.string.dialog_item_camera
                ), R.color.color_black
            )
        )
        items.add(
            SheetItem(
                AppContextHolder.getString(
                    R.string.dialog_item_album
                ), R.color.color_black
            )
        )
        val dialog2 = BottomSheetDialog2(context!!)
        val listener: ItemClickListener =
            PickTypeListener(direction = direction,fragment = this)
        dialog2.setItems(items, listener)
        dialog2.show()
    }

    /**
     * Gives the pick dialog listener access to the inherited subscription container.
     */
    internal fun compositeSubscription() = disposables

    /**
     * The host implements this to receive the name, the number and the two upload results held in
     * idFront and idBack.
     */
    interface ResultCallback {
        fun onCertSubmit(
            certName: String?,
            certNo: String?,
            certFront: String?,
            certBack: String?
        )
    }

}
