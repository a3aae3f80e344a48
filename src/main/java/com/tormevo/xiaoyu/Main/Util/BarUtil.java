/*
 * Updates the count badge of one bar entry and keeps the count stored on its BarClass in step with
 * what the badge shows.
 */
package com.tormevo.xiaoyu.Main.Util;

import android.content.Context;
import android.view.View;

import com.tormevo.xiaoyu.Main.mClass.BarClass;

import java.util.ArrayList;

public class BarUtil {

    private ArrayList<BarClass> Barlist;
    private Context context;
    public BarUtil(ArrayList<BarClass> Barlist, Context context){
        this.Barlist = Barlist;
        this.context = context;
    }
    public void setMsgNumber(int num,int number) {
        // Any non-zero value, negative too, is shown as text. Zero hides the badge with GONE so it
        // takes no space. num must be a valid list index or get throws.
        if (number!=0){
            Barlist.get(num).setBarNumText(number);
            Barlist.get(num).getBarNum().setVisibility(View.VISIBLE);
            Barlist.get(num).getBarNum().setText(String.valueOf(number));
        }else {
            Barlist.get(num).setBarNumText(0);
            Barlist.get(num).getBarNum().setVisibility(View.GONE);
        }
    }
}
