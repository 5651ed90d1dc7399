package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

	/**
	 * Static and shared by every caller; it starts false, which disables the whole method until
	 * something sets it.
	 */
	static boolean haseq = false;

	// Tries each key set in turn against the content and returns the first match, or null.
	private static Map<String,Object> md733(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String,String> pTypes,Map<String,String> DKname,int eqidx,boolean hasSplitnum) throws Exception{
		// Runs only when the static haseq flag is set, eqidx equals one of 0 to 4, and hasSplitnum
		// is false; any other combination returns null straight away without calling cm or
		// sameSceneBreak.
		if(haseq && eq(eqidx,0,1,2,3,4)  && !hasSplitnum){
			 Map<String,Object> resultMap=null;
			 String rid="01015006";
			 String rNa="招商银行提醒服务";
		 	 String rKey="bank_reminderservice_";
			 String rpow="";
			 String una="duoqu";
			 // When sameSceneBreak reports true for this rid, every key set is skipped and the
			 // method returns null from the inner branch, even though the outer guard passed.
			 boolean siceneBreak=sameSceneBreak(parameterMap, rid);
			 if(siceneBreak==false){
				 // The same name pair goes to every cm call, so any match carries this bank name
				 // under the bankname key whatever key set produced it.
				 String rtype[] = {"bank_reminderservice_bankname","招商银行"};
				 
				 String keyArray[] = new String[]{"bank_reminderservice_owner","bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_type","bank_reminderservice_servicename"};
				 // Order matters: the first key set whose cm call returns non-null wins and the
				 // rest are never tried. A new key set placed earlier can shadow a later one that
				 // matches the same content.
				 resultMap =cm(content, keyArray, rid,"11051412",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){
					 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					 resultMap =cm(content, keyArray, rid,"11051418",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){							
					 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_servicename","bank_reminderservice_type"};
					 resultMap =cm(content, keyArray, rid,"11051421",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){
					 keyArray = new String[]{"bank_reminderservice_owner","bank_reminderservice_servicename","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type"};
					 resultMap =cm(content, keyArray, rid,"11051438",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){
					 // This key list is identical to the second one and differs only in the code
					 // string passed to cm, so it can match only where the earlier call returned
					 // null for the same keys.
					 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					 resultMap =cm(content, keyArray, rid,"11171157",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					resultMap =cm(content, keyArray, rid,"12101509",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					resultMap =cm(content, keyArray, rid,"12101517",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_warning","bank_reminderservice_ad_content_arr"};
					resultMap =cm(content, keyArray, rid,"12261233",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_date","bank_reminderservice_servicename","bank_reminderservice_type","bank_reminderservice_reason"};
					resultMap =cm(content, keyArray, rid,"12301018",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_date","bank_reminderservice_servicename","bank_reminderservice_warning"};
					resultMap =cm(content, keyArray, rid,"12301017",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardname","bank_reminderservice_type","bank_reminderservice_reason","bank_reminderservice_warning"};
					resultMap =cm(content, keyArray, rid,"12301201",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
							 if(resultMap==null){
								 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename"};
								 resultMap =cm(content, keyArray, rid,"01071558",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
										 if(resultMap==null){
											 keyArray = new String[]{"bank_reminderservice_owner","bank_reminderservice_cardnum","bank_reminderservice_type","bank_reminderservice_servicename"};
											 resultMap =cm(content, keyArray, rid,"17261641",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
												 if(resultMap==null){
													 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_channel","bank_reminderservice_servicename"};
													 resultMap =cm(content, keyArray, rid,"18021015",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
															 if(resultMap==null){
																 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_servicename","bank_reminderservice_warning"};
																 resultMap =cm(content, keyArray, rid,"18011518",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
																	 if(resultMap==null){
																		 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
																		 resultMap =cm(content, keyArray, rid,"18031404",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);						 
																	 if(resultMap==null){
																		 // Reached only after all fifteen key sets have
																		 // failed; resultMap is already null here, so the
																		 // method returns null.
																		 resultMap = null;
																	 }														
																	 }
															 }
													 }
												}
									}
						}
			    }
			    }
			    }
			    }
			    }
				}
				 }
				 }
				 }
			}		 
			 // Returns either the first non-null cm result or null, and null also covers the case
			 // where sameSceneBreak stopped the search.
			 return resultMap;
		}else{
			return null;
		}	
	}

}
