/*
 * Maps an ad network name to its adapter class name and loads that class by reflection, so callers
 * can tell which network adapters are present in the build.
 */
package com.alteto.adtop.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.alteto.adtop.core.utils.Logger;

public class DefaultAdapterClasses {
    public static final String ADN_MOMOYU = "momoyu";
    public static final String ADN_CHUANSHANJIA = "csj";
    public static final String ADN_4399 = "4399";

    public static boolean isThereCsj()
    {
        return getClass(ADN_CHUANSHANJIA) != null;
    }

    public static boolean isThereMomoyu()
    {
        return getClass(ADN_MOMOYU) != null;
    }

    public static boolean isThere4399()   {return getClass(ADN_4399) != null; }

    /**
     * Returns null when the name is unknown, since the empty class name skips loading, or when
     * Class.forName throws anything, linkage errors included, which are logged.
     */
    public static Class<?> getClass(String adnname)
    {
        Class<?> clz = null;
        String classname=getClassNameByAdnName(adnname);
        if (!TextUtils.isEmpty(classname)) {
            try
            {
                clz = Class.forName(classname);
            }
            catch (Throwable e)
            {
                Logger.d("DefaultAdapterClasses#getClass error:"+classname);
                Logger.d(Log.getStackTraceString(e));
            }
        }
        return clz;
    }
    public static String getClassNameByAdnName(String adnname)
    {
        // Names are matched exactly and case-sensitively; anything else, including null, yields
        // the empty string.
        String clzName = "";
        if(ADN_CHUANSHANJIA.equals(adnname))
        {
            clzName = "com.alteto.adtop.adapter.csj.CsjAdapter";
        }else if(ADN_MOMOYU.equals(adnname))
        {
            clzName = "com.alteto.adtop.adapter.momoyu.MomoyuAdapter";
        }else if(ADN_4399.equals(adnname))
        {
            clzName = "com.alteto.adtop.adapter.m4399.M4399Adapter";
        }

        return clzName;
    }

}
