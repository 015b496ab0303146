/*
 * Carries a user's profile and order counters between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the same fields in the same order, strings and ints
 * alike, and CREATOR is how the framework rebuilds an instance or an array. toString renders only
 * a subset of the fields.
 */
package com.drametor.zzoa.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoModel implements Parcelable {

    public String id;
    public String username; // 用户名
    public String mobile; // 手机号
    public String avatar; // 头像URL
    public int user_type; // 会员类型
    public String idcard; // 身份证号
    public String real_name; // 真实姓名
    public String uuid;
    public String balance; // 余额
    public String integral; // 积分
    public String type_name; // 会员类型名称
    public int need_pay; // 待付款数
    public int need_send; // 待发货数
    public int need_get; // 待收货数
    public int sending; // 配送中
    public int sex; //  性别
    public int is_boss; //  是否是老板
    public String redeem_coupon; // 可兑换优惠券个数
    public String red_bag;
    public String activation;
    public String new_coupon;
    public int vip_type; // 用户会员类型
    public int agent_type; // 代理商级别

    /**
     * Only this Parcel constructor is declared, so no default constructor exists. Each read must
     * match the write at the same position and type. For example, user_type is the fifth value and
     * is read with readInt; reading it as a string would misread every field after it.
     */
    protected UserInfoModel(Parcel in) {
        id = in.readString();
        username = in.readString();
        mobile = in.readString();
        avatar = in.readString();
        user_type = in.readInt();
        idcard = in.readString();
        real_name = in.readString();
        uuid = in.readString();
        balance = in.readString();
        integral = in.readString();
        type_name = in.readString();
        need_pay = in.readInt();
        need_send = in.readInt();
        need_get = in.readInt();
        sending = in.readInt();
        sex = in.readInt();
        is_boss = in.readInt();
        redeem_coupon = in.readString();
        red_bag = in.readString();
        activation = in.readString();
        new_coupon = in.readString();
        vip_type = in.readInt();
        agent_type = in.readInt();
    }

    /**
     * Zero means the parcel holds no file descriptors; every field written is a string or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order of the Parcel constructor
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(mobile);
        dest.writeString(avatar);
        dest.writeInt(user_type);
        dest.writeString(idcard);
        dest.writeString(real_name);
        dest.writeString(uuid);
        dest.writeString(balance);
        dest.writeString(integral);
        dest.writeString(type_name);
        dest.writeInt(need_pay);
        dest.writeInt(need_send);
        dest.writeInt(need_get);
        dest.writeInt(sending);
        dest.writeInt(sex);
        dest.writeInt(is_boss);
        dest.writeString(redeem_coupon);
        dest.writeString(red_bag);
        dest.writeString(activation);
        dest.writeString(new_coupon);
        dest.writeInt(vip_type);
        dest.writeInt(agent_type);
    }

    /**
     * The framework finds this through the public static field named CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };

    /**
     * Shows user_type under the label type and quotes int values too. is_boss, redeem_coupon,
     * red_bag, activation, new_coupon, vip_type and agent_type are left out, so they never appear
     * in this output.
     */
    @Override
    public String toString() {
        return "UserInfoModel{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", mobile='" + mobile + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type='" + user_type + '\'' +
                ", uuid='" + uuid + '\'' +
                ", balance='" + balance + '\'' +
                ", idcard='" + idcard + '\'' +
                ", real_name='" + real_name + '\'' +
                ", integral='" + integral + '\'' +
                ", type_name='" + type_name + '\'' +
                ", need_pay='" + need_pay + '\'' +
                ", need_send='" + need_send + '\'' +
                ", need_get='" + need_get + '\'' +
                ", sending='" + sending + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
