/*
 * Shows a success dialog for a red pocket award that cannot be cancelled. The setters and setData
 * only store values in fields, and onStart copies those values into the views that initViews
 * looked up, so the setters must run before the dialog starts. prepareAnimation records the window
 * bounds of the red pocket and EXP images and hands them, with the award, to the DramaBalanceView.
 * The go button and the close button each pick one of the inherited callbacks, and onDismissed
 * calls the chosen one with freshly measured bounds.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

class RedPocketSuccessDialog(activity: Activity) : PermissionDialog(activity) {
    private var containerView: ViewGroup? = null

    private var titleImage: ImageView? = null

    private var balanceNumText: TextView? = null

    private var balanceUnitText: TextView? = null

    private var balanceDescText: TextView? = null

    private var goButton: TextView? = null

    private var goButtonText: String = ""

    private var descText: String = ""

    private var redPocketImage: ImageView? = null

    /**
     * Holds [x, y, width, height] from getViewBounds, or null if the image had no size when
     * measured.
     */
    private var redPocketBounds: IntArray? = null

    private var expImage: ImageView? = null

    private var expNumText: TextView? = null

    private var expUnitText: TextView? = null

    private var expBounds: IntArray? = null

    /**
     * onStart, prepareAnimation and onDismissed all read this flag. When it is false, the EXP
     * views are hidden and their bounds are never measured.
     */
    private var expEnabled: Boolean = false

    private var balanceView: DramaBalanceView? = null

    private var animContainer: ViewGroup? = null

    /**
     * Set by the go or close click and called in onDismissed; if the dialog closes some other way,
     * it stays null and nothing is called.
     */
    private var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null

    fun getDesc(): String = descText

    fun isExpEnabled(): Boolean = expEnabled

    fun setDesc(desc: String) {
        descText = desc
    }

    fun setExpEnabled(enabled: Boolean) {
        expEnabled = enabled
    }

    private var strongMode: Boolean = false

    /** The award the dialog shows: the amount it brings and the balance it makes. */
    fun setData(data: RedPocketDialogData) {
        // The award is kept in the inherited listener field, and onStart and prepareAnimation read
        // it back from there.
        listener = UserInfo3().apply {
            awardBalance = data.awardBalance
            totalBalance = data.totalBalance
        }
    }

    /** The strong-net-earn variant, whose page sets the title and the button text itself. */
    fun setStrongMode(strong: Boolean) {
        strongMode = strong
    }

    fun getGoButtonText(): String = goButtonText

    fun setGoButtonText(text: String) {
        goButtonText = text
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // An awardBalance of 50 shows as "+50". With no listener, the amount and unit texts keep
        // the values set in initViews.
        listener?.let { ticket ->
            balanceNumText?.text = "+${ticket.awardBalance}"
            balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            
            if (expEnabled) {
                expImage?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                
                expNumText?.text = "+${ticket.awardExp}"
                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                expImage?.visibility = View.GONE
                expNumText?.visibility = View.GONE
                expUnitText?.visibility = View.GONE
            }
        }

        // An empty value falls back to the decoded default, so setDesc("") or setGoButtonText("")
        // cannot leave the view blank.
        if (descText.isNotEmpty()) {
            balanceDescText?.text = descText
        } else {
            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        if (goButtonText.isNotEmpty()) {
            goButton?.text = goButtonText
        } else {
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun getLayoutId(): Int = R.layout.gz_drama_new_user_red_pocket_success_dialog

    // Returns [x, y, width, height] in window coordinates, or null if the view is not laid out yet
    private fun getViewBounds(view: View): IntArray? {
        val pos = IntArray(2)
        // A view at window position (40, 600) sized 120x90 gives [40, 600, 120, 90].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(pos)
            return intArrayOf(pos[0], pos[1], view.width, view.height)
        }
        return null
    }

    override fun initViews() {
        super.initViews()
        // With back-press and outside-touch cancelling both off, only the go and close buttons in
        // this class call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        
        containerView = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        
        // Balance/EXP elements
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        
        expImage = findViewById(R.id.iv_exp)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        
        balanceDescText = findViewById(R.id.tv_balance_desc)
        goButton = findViewById(R.id.iv_go)

        // These are first texts only. onStart always replaces the button and description texts,
        // and replaces the unit text when an award is set.
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        
        goButton?.setOnClickListener {
             // The go button picks onDenied and the close button picks onGranted. The chosen
             // callback runs only once dismiss reaches onDismissed.
             resultCallback = onDenied
             dismiss()
        }
        
        // X button click
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
             resultCallback = onGranted
             dismiss()
        }

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setLoading(false)

        animContainer = findViewById(R.id.fl_ani)
    }

    override fun prepareAnimation() {
        super.prepareAnimation()
        
        // EXP bounds are measured only while EXP is enabled; otherwise expBounds keeps its last
        // value, which starts as null.
        if (expEnabled && expImage != null) {
            expBounds = getViewBounds(expImage!!)
        }
        if (redPocketImage != null) {
            redPocketBounds = getViewBounds(redPocketImage!!)
        }
        
        val ticket = listener
        // If the award, the container or the balance view is missing, no animation starts. Either
        // set of bounds may still be null.
        if (ticket != null && animContainer != null && balanceView != null) {
            balanceView?.show(animContainer!!, expBounds, redPocketBounds, ticket)
        }
    }

    override fun onDismissed() {
        // The bounds are measured again so the callback gets the positions at dismissal, before
        // the superclass handler runs last.
        if (redPocketImage != null) {
            redPocketBounds = getViewBounds(redPocketImage!!)
        }
        if (expEnabled && expImage != null) {
            expBounds = getViewBounds(expImage!!)
        }
        
        // The callback gets the red pocket bounds first and the EXP bounds second.
        resultCallback?.invoke(redPocketBounds, expBounds)
        
        super.onDismissed()
    }
}
