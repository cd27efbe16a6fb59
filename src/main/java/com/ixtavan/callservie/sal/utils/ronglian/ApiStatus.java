/*
 * Enum with a single constant, success, holding the number 0.
 */
package com.ixtavan.callservie.sal.utils.ronglian;

public enum ApiStatus {
    //成功
    success(0);
   
    ApiStatus(int value){
        this.value = value;
    }
    
    long value; 
}
