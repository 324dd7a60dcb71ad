/*
 * Maps a currency name written in Chinese to a short code: renminbi becomes "RMB", either Hong
 * Kong dollar name becomes "HKD$", and US dollar becomes "USD$"; any other, empty or null name is
 * returned unchanged.
 */
package com.braverel.share.util;

public class Currency {

    
    /**
     * 币种转换 
     */
    public static String currencySign(String currencyName)
    {
        String currencySign=currencyName;
        if(!StringUtil.isEmpty(currencyName))
        {
            if(currencyName.equals("人民币"))
            {
                currencySign="RMB";
            }
            else if(currencyName.equals("港元")||currencyName.equals("港币"))
            {
                currencySign="HKD$";
            }
            else if(currencyName.equals("美元"))
            {
                currencySign="USD$";
            }
        }
        return currencySign;
    }

}
