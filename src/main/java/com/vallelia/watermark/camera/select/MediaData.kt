/*
 * Carries one media row across a Parcel. writeToParcel writes the eleven constructor values and
 * then isChecked, and CREATOR reads them back in the same order.
 */
package com.vallelia.watermark.camera.select

import android.os.Parcel
import android.os.Parcelable

/**
 * One media-store row offered by the picker: path is what loads the thumbnail (a content URI
 * from API 26), realPath the file on disk. isChecked follows the pick.
 */
class MediaData(
    val id: Long,
    val path: String,
    val realPath: String?,
    val fileName: String?,
    val bucketId: String?,
    val size: Long,
    val mimeType: String?,
    val width: Int,
    val height: Int,
    val duration: Long,
    val dateAdd: Long
) : Parcelable {
    /**
     * Not a constructor value, so it is written last and restored after construction.
     */
    var isChecked = false

    /**
     * Returns 0 because no value here is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * The order here must match createFromParcel field for field. A single mismatch shifts every
     * value read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(path)
        dest.writeString(realPath)
        dest.writeString(fileName)
        dest.writeString(bucketId)
        dest.writeLong(size)
        dest.writeString(mimeType)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(duration)
        dest.writeLong(dateAdd)
        dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaData> {
            // path is read with !!, so a parcel holding a null path throws NullPointerException;
            // the other strings may be null. isChecked is read after the eleven values because it
            // was written last.
            override fun createFromParcel(p: Parcel) = MediaData(
                p.readLong(), p.readString()!!, p.readString(), p.readString(), p.readString(), p.readLong(),
                p.readString(), p.readInt(), p.readInt(), p.readLong(), p.readLong()
            ).also { it.isChecked = p.readInt() == 1 }

            override fun newArray(size: Int) = arrayOfNulls<MediaData>(size)
        }
    }
}
