/*
 * Bookstore data classes whose toString supplies the text the adapters display; CategoryTag can
 * also be written to and read from a Parcel.
 */
package com.junyue.novel.modules.bookstore.bean

import android.os.Parcel
import android.os.Parcelable

class BookStoreClassifyMenu(val name: String, val type: String?) { override fun toString() = name }

class IndexBookStoreHeatTag(val id: Int, val title: String) { override fun toString() = title }

class CategoryTag(val id: Int, val name: String) : Parcelable {
    override fun toString() = name
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run { writeInt(id); writeString(name) }
    companion object CREATOR : Parcelable.Creator<CategoryTag> {
        /**
         * Reads id and then name, matching the order writeToParcel uses; a null name string
         * throws.
         */
        override fun createFromParcel(source: Parcel) = CategoryTag(source.readInt(), source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<CategoryTag>(size)
    }
}
