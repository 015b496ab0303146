/*
 * Wipes every key from sixteen named SharedPreferences stores, each opened in private mode, so
 * data kept between screens does not carry over once this runs. The single static method repeats
 * the same open, clear and apply step for each store name in turn. The blocks share no state and
 * each one uses its own editor. Writes are queued with apply(), so the call returns before the
 * files on disk are updated.
 */
package com.drametor.zzoa.activity.Staging.untils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no state; callers use only the static method and may pass any Context, because each store
 * is looked up by name through it.
 */
public class ClearSharedPreferences {
    /**
     * 清除sp
     */
    public static void clearSharedPreferences(Context context){
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("my_administration", Context.MODE_PRIVATE);
        // Each block follows the same three steps on a fresh editor: open the named store, clear
        // it, apply. A store name not listed in this method keeps its data after the call.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear() only stages the removal of every key in this store; without the apply() below,
        // the store would keep its contents.
        editor.clear();
        // apply() updates the in-memory copy at once and writes to disk in the background. Readers
        // in this process see the empty store immediately, but no write result comes back to this
        // method.
        editor.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("my_inputInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        editor2.clear();
        editor2.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences3 = context.getSharedPreferences("my_addengineer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        editor3.clear();
        editor3.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences4 = context.getSharedPreferences("my_paymentengineer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor4 = sharedPreferences4.edit();
        editor4.clear();
        editor4.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences5 = context.getSharedPreferences("my_jiaqing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor5 = sharedPreferences5.edit();
        editor5.clear();
        editor5.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences6 = context.getSharedPreferences("my_order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor6 = sharedPreferences6.edit();
        editor6.clear();
        editor6.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences7 = context.getSharedPreferences("my_peason", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor7 = sharedPreferences7.edit();
        editor7.clear();
        editor7.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences8 = context.getSharedPreferences("my_funds", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor8 = sharedPreferences8.edit();
        editor8.clear();
        editor8.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences9 = context.getSharedPreferences("my_finance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor9 = sharedPreferences9.edit();
        editor9.clear();
        editor9.apply();

        // 清空 SharedPreferences
        SharedPreferences sharedPreferences10 = context.getSharedPreferences("my_procure", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor10 = sharedPreferences10.edit();
        editor10.clear();
        editor10.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences11 = context.getSharedPreferences("my_relate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor11 = sharedPreferences11.edit();
        editor11.clear();
        editor11.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences12 = context.getSharedPreferences("my_sporadic", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor12 = sharedPreferences12.edit();
        editor12.clear();
        editor12.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences13 = context.getSharedPreferences("my_engineering", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor13 = sharedPreferences13.edit();
        editor13.clear();
        editor13.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences14 = context.getSharedPreferences("my_report", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor14 = sharedPreferences14.edit();
        editor14.clear();
        editor14.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences15 = context.getSharedPreferences("my_general", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor15 = sharedPreferences15.edit();
        editor15.clear();
        editor15.apply();
        // 清空 SharedPreferences
        SharedPreferences sharedPreferences16 = context.getSharedPreferences("my_crmpay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor16 = sharedPreferences16.edit();
        editor16.clear();
        // This is the last store; the method returns without waiting for any of the sixteen
        // background writes to finish.
        editor16.apply();
    }
}
