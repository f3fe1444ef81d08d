/*
 * Exposes mainActivity under the UnityPlayerActivity name without adding any members.
 */
package com.cyvonor.BearRacing.cg;

public class UnityPlayerActivity extends mainActivity 
{

}
