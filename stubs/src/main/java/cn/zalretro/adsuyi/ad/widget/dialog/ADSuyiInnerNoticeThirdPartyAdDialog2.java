/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.ad.widget.dialog;

public class ADSuyiInnerNoticeThirdPartyAdDialog2 {
}
