package speedview.state

import android.os.Parcel
import android.os.Parcelable
import com.github.anastr.speedviewlib.Gauge
import com.github.anastr.speedviewlib.components.Style

class GaugeState : Parcelable {

    private var gauge: Gauge? = null
    private var speed: Float = 0f

    private var minSpeed: Float
    private var maxSpeed: Float
    private var sections: Int
    private var strokeWidth: Float = 0F
    private var style: Style = Style.BUTT

    fun detachGauge() {
        this.gauge = null
    }

    fun getMinSpeed(): Float = this.minSpeed
    fun getMaxSpeed(): Float = this.maxSpeed

    fun setSpeed(speed: Float) {
        this.speed = speed
        this.gauge?.invalidateGauge()
    }

    fun attachGauge(gauge: Gauge): GaugeState {
        this.gauge = gauge
        return this
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        this.gauge?.invalidateGauge()
    }

    constructor(
        minSpeed: Float,
        maxSpeed: Float,
        sections: Int,
        strokeWidth: Float = 0F,
        style: Style = Style.BUTT
    ) {
        this.minSpeed = minSpeed
        this.maxSpeed = maxSpeed
        this.sections = sections
        this.strokeWidth = strokeWidth
        this.style = style
    }

    constructor(parcel: Parcel) {
        this.minSpeed = parcel.readFloat()
        this.maxSpeed = parcel.readFloat()
        this.sections = parcel.readInt()
        this.strokeWidth = parcel.readFloat()
        this.style = parcel.readSerializable() as Style
        this.setSpeed(parcel.readFloat())
    }

    override fun describeContents(): Int = 0

    // Field order must match the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(getMinSpeed())
        parcel.writeFloat(getMaxSpeed())
        parcel.writeInt(this.sections)
        parcel.writeFloat(this.strokeWidth)
        parcel.writeSerializable(this.style)
        parcel.writeFloat(this.speed)
    }

    companion object {
        @JvmField
        val CREATOR = StateCreator()
    }

    class StateCreator : Parcelable.Creator<GaugeState> {

        override fun createFromParcel(parcel: Parcel?): GaugeState = GaugeState(parcel!!)

        override fun newArray(size: Int): Array<out GaugeState?> = arrayOfNulls(size)

    }

}
