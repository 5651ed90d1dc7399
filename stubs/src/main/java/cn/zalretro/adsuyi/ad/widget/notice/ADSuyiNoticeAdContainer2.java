/** Stand-in for ADSuyi ad-mediation SDK: TODO. */
package cn.zalretro.adsuyi.ad.widget.notice;

public class ADSuyiNoticeAdContainer2 {
}
