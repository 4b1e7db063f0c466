/*
 * Shows an anchor a card for one room user with two actions: making that user a room
 * administrator, or forbidding them to speak. Each action sits behind a confirmation dialog.
 * Callers build the card with newInstance and chain withUserModel and the with…Listener setters
 * before showing it. initView fills in the nickname and wires the buttons, and initData asks the
 * view model whether the user is already an admin. Confirmed actions send requests through
 * RoomManagementService, and the result listeners call back into this dialog.
 */
package app.live.chat.welcome.dialog

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.base.fragment.MvvmDialogFragment
import app.util.ContextUtils
import service.registry.ServiceRegistry
import app.login.LoginViewModel
import com.obronix.common.roomcomponent.api.RoomManagementService
import app.ui.dialog2.CommonDialog
import com.wellara.eos.basecomponent.login.UserModel
import com.wellara.eos.dalrovel.R
import com.wellara.eos.dalrovel.room.chat.view.AnchorRoomUserDialogViewModel
import com.obronix.common.roomcomponent.api.ConnMessageEntity
import com.obronix.common.roomcomponent.api.RoomService
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity

class AnchorRoomUserDialog : MvvmDialogFragment<AnchorRoomUserDialogViewModel>() {

    var tvNick: TextView? = null
    var tvAdminLabel: TextView? = null
    var btnCancel: Button? = null
    var btnSetAdmin: Button? = null
    var btnForbidSpeak: Button? = null
    var onForbidSpeakListener: ((Long) -> Unit)? = null
    var onSetAdminListener: ((Long) -> Unit)? = null
    /**
     * Read by initView, initData, setUpAdmin and forbidSpeak, and each of them skips its work when
     * it is null. It is held, like the two listeners, only in a field and not in the arguments
     * bundle.
     */
    var userModel: UserModel? = null
    var line2: View? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_anchor_room_info
    }

    /**
     * Returns this so calls can chain; it must run before initView and initData, which read
     * userModel when they run.
     */
    fun withUserModel(userInfo: UserModel): AnchorRoomUserDialog {
        userModel = userInfo
        return this
    }

    fun withSetAdminListener(listener: (Long) -> Unit) : AnchorRoomUserDialog {
        onSetAdminListener = listener
        return this
    }

    fun withForbidSpeakListener(listener: (Long) -> Unit) : AnchorRoomUserDialog {
        onForbidSpeakListener = listener
        return this;
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        tvNick = view?.findViewById(R.id.tv_nick)
        tvAdminLabel = view?.findViewById(R.id.tv_admin_label)
        btnCancel = view?.findViewById(R.id.btn_cancel)
        btnSetAdmin = view?.findViewById(R.id.btn_set_admin)
        btnForbidSpeak = view?.findViewById(R.id.btn_forbid_speak)
        line2 = view?.findViewById(R.id.line2)

        // Each listener keeps this dialog and calls back into it; set-admin and forbid-speak open
        // a confirmation dialog first.
        btnSetAdmin?.setOnClickListener(SetAdminClickListener(this))
        btnForbidSpeak?.setOnClickListener(ForbidSpeakClickListener(this))
        btnCancel?.setOnClickListener(CancelClickListener(this))

        userModel?.let {
            tvNick?.text = it.profile.getNick()
        }
    }

    override fun initData() {
        userModel?.let {
            // Passes the logged-in uid, the current room id from RoomService and the target uid,
            // and observes the result with this fragment as lifecycle owner.
            viewModel.checkAdmin(LoginViewModel.getInstance().getUidOrZero(), ServiceRegistry.getInstance()
                    .get<RoomService>(RoomService::class.java).roomId, it.uid)
                    .observe(this, AdminCheckObserver(this))
        }
    }

    override fun createViewModel(): AnchorRoomUserDialogViewModel {
        return ViewModelProviders.of(this).get(AnchorRoomUserDialogViewModel::class.java)
    }

    /**
     * Admins get the label in place of the set-admin button and its divider line2, and non-admins
     * get the reverse, so only one of label and button shows.
     */
    internal fun updateAdminViews(isAdmin : Boolean) {
        if (isAdmin) {
            btnSetAdmin?.visibility = View.GONE
            line2?.visibility = View.GONE
            tvAdminLabel?.visibility = View.VISIBLE
        } else {
            tvAdminLabel?.visibility = View.GONE
            btnSetAdmin?.visibility = View.VISIBLE
            line2?.visibility = View.VISIBLE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonDialog(context)
    }

    override fun onStart() {
        val window = dialog.window
        val params = window?.attributes
        // Width is 85% of the screen: a 1080 px screen gives (1080 * 0.85f).toInt() = 918 px. It
        // is set before super.onStart(), which shows the dialog.
        params?.width = (ContextUtils.getScreenWidth(context) * 0.85f).toInt()
        dialog.window?.attributes = params
        super.onStart()
    }

    internal fun setUpAdmin() {
        userModel?.let {
            // Request fields in order: target user's uid, logged-in operator's uid, current room
            // id.
            val request = ConnMessageEntity.SetUpAdministratorParamEntity<Any>(it.uid,
                    LoginViewModel.getInstance().getUidOrZero(),
                    ServiceRegistry.getInstance().get<RoomService>(RoomService::class.java).roomId)
            // SetAdminResultListener gets the result, holding the target user and this dialog for
            // its callbacks.
            ServiceRegistry.getInstance().get(RoomManagementService::class.java).setUpAdministrator(request,
                    SetUpAdministratorsResultEntity::class.java,
                    SetAdminResultListener(it, this))
        }

    }

    internal fun forbidSpeak() {
        userModel?.let {
            val request = ConnMessageEntity.ForbidParamEntity<Any>(it.uid,
                    LoginViewModel.getInstance().getUidOrZero(),
                    ServiceRegistry.getInstance().get<RoomService>(RoomService::class.java).roomId);
            // The forbid time is Integer.MAX_VALUE, 2147483647, widened to Long.
            request.time = Integer.MAX_VALUE.toLong()
            ServiceRegistry.getInstance().get(RoomManagementService::class.java).forbidTalk(request,
                    ForbidTalkResultEntity::class.java, ForbidTalkListener(it, this))
        }
    }

    companion object {
        /**
         * The arguments bundle stays empty; all data arrives through the with… setters.
         */
        fun newInstance(): AnchorRoomUserDialog {
            val args = Bundle()
            val fragment = AnchorRoomUserDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
