/*
 * Carries address picker data as a Parcelable that can pass between Android components: candidate
 * name lists for four levels, and the name selected at each level. The public constructors fill
 * only the selected names and leave every list null. The Parcel constructor and writeToParcel move
 * all eight fields in one fixed order, lists first and then selections.
 */
package com.wellara.eos.dalrovel.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import app.address.callback.AddressModelCreator;

import java.util.List;

public class AddressModel implements Parcelable, ProguardKeep {
    public List<String> province; // 省数据
    public List<String> city; // 市数据
    public List<String> district; // 区数据
    public List<String> street; //街道数据
    public String provinceSelected; // 已选择的省数据
    public String citySelected; // 已选择的市数据
    public String districtSelected; // 已选择的区数据
    public String streetSelected; //已选择的乡镇数据

    public AddressModel() {
    }

    public AddressModel(String provinceSelected, String citySelected, String districtSelected) {
        this.provinceSelected = provinceSelected;
        this.citySelected = citySelected;
        this.districtSelected = districtSelected;
    }

    public AddressModel(String provinceSelected, String citySelected, String districtSelected, String streetSelected) {
        this.provinceSelected = provinceSelected;
        this.citySelected = citySelected;
        this.districtSelected = districtSelected;
        this.streetSelected = streetSelected;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field needs the same change in both methods, or every later field is read from
     * the wrong slot. A null list written by writeStringList comes back as null.
     */
    public AddressModel(Parcel in) {
        province = in.createStringArrayList();
        city = in.createStringArrayList();
        district = in.createStringArrayList();
        street = in.createStringArrayList();
        provinceSelected = in.readString();
        citySelected = in.readString();
        districtSelected = in.readString();
        streetSelected = in.readString();
    }

    @NonNull
    @Override
    public String toString() {
        // Prints null as the size of any list that is null, for example on a model built with the
        // selection-only constructors.
        return "provinceSize:" + (province == null ? null : province.size()) +
                "citySize:" + (city == null ? null : city.size()) +
                "districtSize:" + (district == null ? null : district.size()) +
                "streetSize:" + (street == null ? null : street.size()) +
                "provinceSelected:" + provinceSelected +
                "citySelected:" + citySelected +
                "districtSelected:" + districtSelected +
                "streetSelected:" + streetSelected;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.province);
        dest.writeStringList(this.city);
        dest.writeStringList(this.district);
        dest.writeStringList(this.street);
        dest.writeString(this.provinceSelected);
        dest.writeString(this.citySelected);
        dest.writeString(this.districtSelected);
        dest.writeString(this.streetSelected);
    }


    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel, so it
     * must stay public, static and final.
     */
    public static final Parcelable.Creator<AddressModel> CREATOR = new AddressModelCreator();
}
