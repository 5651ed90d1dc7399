package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * Holds one rule-matching routine for a single bank's verification-code messages. It tries a fixed
 * sequence of field layouts against the message text.
 */
class PinganVerifyCodeRules {

	/**
	 * Returns the first non-null result from cm across the layouts tried below, or null if no
	 * layout matches or an early check rejects the message. Exceptions from the helper calls are
	 * not caught and reach the caller.
	 */
	static Map<String, Object> parseBankVerifyCode(
			Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		// Stays null unless the guarded block runs and some cm call returns a result, so every
		// early exit and every fall-through yields null.
		Map<String, Object> matchMap = null;

		// All three conditions must hold before any matching runs. haseq must be set, eqidx must
		// be one of the listed values from 5 to 26, and incSplitNum must be false. Any other
		// combination skips straight to the final return with null.
		if (haseq && eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26) && !incSplitNum) {

			// Each entry maps a key to a string array whose first element is the text form of an
			// isvm result.
			Map<String, String[]> vdMap = new HashMap<String, String[]>();

			// The result of isvm is joined to an empty string, so the check below compares it by
			// its text. The keyword list is one comma-separated string and is passed as given.
			vdMap.put("deft", new String[] { ""
					+ isvm(
							content,
							"手机动态密码,验证码,动态码,动态密码,新申请的密码,校验码,密码",
							"", "") });
			// The second element names the "deft" entry. Only the "deft" entry is read afterwards.
			vdMap.put("k_dongtaima", new String[] { ""
					+ isvm(content, "有效期", "", ""), "deft" });
			String[] v;
			// Only the "deft" entry decides whether matching goes on.
			v = vdMap.get("deft");
			// Matching is abandoned only when the stored text is exactly "false". Any other text,
			// including "null", lets matching go on.
			if (v != null && "false".equals(v[0])) {
				return null;
			}

			// rid is passed to sameSceneBreak and to every cm call, so all layouts below share one
			// rule id.
			String rid = "01025013";
			String rNa = "平安银行验证码";
			String rKey = "bank_verifycode_";
			String rpow = "";
			String una = "sampleuser";
			// When sameSceneBreak reports true for this rule id, the method returns before any cm
			// call, so no layout is tried.
			if (sameSceneBreak(parameterMap, rid)) {
				return null;
			}
			// A key/value pair handed unchanged to every cm call. The same pair applies whichever
			// layout matches.
			String[] rtype = new String[] { "bank_verifycode_bankname",
					"平安银行" };
			// Field keys for the first layout. Each later attempt passes its own key array, and
			// the order of keys within an array is kept as written.
			String[] keyArray = new String[] {
					"bank_verifycode_type",
					"bank_verifycode_verifycode",
					"bank_verifycode_effectivetime"
			};
			// The exclude map, name conversion table and include list are null for every layout in
			// this method. They are reset before each call, so each attempt passes null for all
			// three.
			Map<String, String> exludeMap = null;
			String[][] nameConvertArray = null;
			String[][] includeItem = null;
			// Each layout pairs a key array with its own version string. Both go to cm together,
			// so changing one without the other changes which layout is described.
			String version = "15111440";
			// First attempt. Each later attempt runs only while matchMap is still null, so the
			// first layout that yields a result wins and the order of attempts sets priority.
			matchMap = cm(
					content,
					keyArray,
					rid,
					version,
					una, PIKCache, rKey, exludeMap, parameterMap,
					rpow, rNa, nameConvertArray, includeItem, rtype);
			// Fallback chain. Every nested block builds a new key array, sets a new version and
			// calls cm again with otherwise identical arguments.
			if (matchMap == null) {
				// This layout leaves out the type key that the first layout asks for.
				String[] keyArray1 = new String[] {
						"bank_verifycode_verifycode",
						"bank_verifycode_effectivetime"
				};
				exludeMap = null;
				nameConvertArray = null;
				includeItem = null;
				version = "15111438";
				matchMap = cm(
						content,
						keyArray1,
						rid,
						version,
						una, PIKCache, rKey, exludeMap,
						parameterMap, rpow, rNa, nameConvertArray,
						includeItem, rtype);
				if (matchMap == null) {
					String[] keyArray2 = new String[] {
							"bank_verifycode_type",
							"bank_verifycode_verifycode",
							"bank_verifycode_effectivetime"
					};
					exludeMap = null;
					nameConvertArray = null;
					includeItem = null;
					version = "15111709";
					// This key array has the same keys as the first layout. Only the version
					// string differs, so the two attempts differ only in what cm does with the
					// version.
					matchMap = cm(
							content,
							keyArray2,
							rid,
							version,
							una, PIKCache, rKey, exludeMap,
							parameterMap, rpow, rNa, nameConvertArray,
							includeItem, rtype);
					if (matchMap == null) {
						// A layout built from owner and warning keys.
						String[] keyArray3 = new String[] {
								"bank_verifycode_owner",
								"bank_verifycode_verifycode",
								"bank_verifycode_warning"
						};
						exludeMap = null;
						nameConvertArray = null;
						includeItem = null;
						version = "15121050";
						matchMap = cm(
								content,
								keyArray3,
								rid,
								version,
								una, PIKCache, rKey, exludeMap,
								parameterMap, rpow, rNa, nameConvertArray,
								includeItem, rtype);
						if (matchMap == null) {
							// This key array is the same as the previous one. Only the version
							// differs.
							String[] keyArray4 = new String[] {
									"bank_verifycode_owner",
									"bank_verifycode_verifycode",
									"bank_verifycode_warning"
							};
							exludeMap = null;
							nameConvertArray = null;
							includeItem = null;
							version = "15121238";
							matchMap = cm(
									content,
									keyArray4,
									rid,
									version,
									una, PIKCache, rKey, exludeMap,
									parameterMap, rpow, rNa,
									nameConvertArray, includeItem, rtype);
							if (matchMap == null) {
								// A layout that also asks for date and time keys.
								String[] keyArray5 = new String[] {
										"bank_verifycode_date",
										"bank_verifycode_time",
										"bank_verifycode_verifycode",
										"bank_verifycode_effectivetime"
								};
								exludeMap = null;
								nameConvertArray = null;
								includeItem = null;
								version = "15121352";
								matchMap = cm(
										content,
										keyArray5,
										rid,
										version,
										una, PIKCache, rKey,
										exludeMap, parameterMap,
										rpow, rNa, nameConvertArray,
										includeItem, rtype);
								if (matchMap == null) {
									// A key starting with "*" is passed to cm unchanged. This is
									// the first layout whose effective-time key carries that
									// prefix.
									String[] keyArray6 = new String[] {
											"bank_verifycode_type",
											"bank_verifycode_verifycode",
											"*bank_verifycode_effectivetime"
									};
									exludeMap = null;
									nameConvertArray = null;
									includeItem = null;
									version = "15121415";
									matchMap = cm(
											content,
											keyArray6,
											rid,
											version,
											una, PIKCache, rKey,
											exludeMap, parameterMap,
											rpow, rNa, nameConvertArray,
											includeItem, rtype);
									if (matchMap == null) {
										// A layout that adds a card-name key ahead of the type
										// key.
										String[] keyArray7 = new String[] {
												"bank_verifycode_cardname",
												"bank_verifycode_type",
												"bank_verifycode_verifycode",
												"bank_verifycode_effectivetime"
										};
										exludeMap = null;
										nameConvertArray = null;
										includeItem = null;
										version = "15121656";
										matchMap = cm(
												content,
												keyArray7,
												rid,
												version,
												una, PIKCache, rKey,
												exludeMap,
												parameterMap, rpow,
												rNa, nameConvertArray,
												includeItem, rtype);
										if (matchMap == null) {
											String[] keyArray8 = new String[] {
													"bank_verifycode_type",
													"bank_verifycode_verifycode",
													"bank_verifycode_effectivetime"
											};
											exludeMap = null;
											nameConvertArray = null;
											includeItem = null;
											version = "15131027";
											matchMap = cm(
													content,
													keyArray8,
													rid,
													version,
													una, PIKCache,
													rKey, exludeMap,
													parameterMap, rpow,
													rNa,
													nameConvertArray,
													includeItem, rtype);
											if (matchMap == null) {
												String[] keyArray9 = new String[] {
														"bank_verifycode_type",
														"bank_verifycode_verifycode",
														"bank_verifycode_effectivetime"
												};
												exludeMap = null;
												nameConvertArray = null;
												includeItem = null;
												version = "15160940";
												matchMap = cm(
														content,
														keyArray9,
														rid,
														version,
														una, PIKCache,
														rKey,
														exludeMap,
														parameterMap,
														rpow, rNa,
														nameConvertArray,
														includeItem,
														rtype);
												if (matchMap == null) {
													String[] keyArray10 = new String[] {
															"bank_verifycode_type",
															"bank_verifycode_verifycode",
															"bank_verifycode_effectivetime"
													};
													exludeMap = null;
													nameConvertArray = null;
													includeItem = null;
													version = "15171442";
													matchMap = cm(
															content,
															keyArray10,
															rid,
															version,
															una,
															PIKCache,
															rKey,
															exludeMap,
															parameterMap,
															rpow, rNa,
															nameConvertArray,
															includeItem,
															rtype);
													if (matchMap == null) {
														String[] keyArray11 = new String[] {
																"bank_verifycode_type",
																"bank_verifycode_verifycode",
																"bank_verifycode_effectivetime"
														};
														exludeMap = null;
														nameConvertArray = null;
														includeItem = null;
														version = "15171621";
														matchMap = cm(
																content,
																keyArray11,
																rid,
																version,
																una,
																PIKCache,
																rKey,
																exludeMap,
																parameterMap,
																rpow,
																rNa,
																nameConvertArray,
																includeItem,
																rtype);
														if (matchMap == null) {
															// This layout combines the prefixed effective-time
															// key with an ad-content key.
															String[] keyArray12 = new String[] {
																	"bank_verifycode_type",
																	"bank_verifycode_verifycode",
																	"*bank_verifycode_effectivetime",
																	"bank_verifycode_ad_content_arr"
															};
															exludeMap = null;
															nameConvertArray = null;
															includeItem = null;
															version = "15171636";
															matchMap = cm(
																	content,
																	keyArray12,
																	rid,
																	version,
																	una,
																	PIKCache,
																	rKey,
																	exludeMap,
																	parameterMap,
																	rpow,
																	rNa,
																	nameConvertArray,
																	includeItem,
																	rtype);
															if (matchMap == null) {
																// A single-key layout that asks only for the
																// verification code.
																String[] keyArray13 = new String[] { "bank_verifycode_verifycode" };
																exludeMap = null;
																nameConvertArray = null;
																includeItem = null;
																version = "15171716";
																matchMap = cm(
																		content,
																		keyArray13,
																		rid,
																		version,
																		una,
																		PIKCache,
																		rKey,
																		exludeMap,
																		parameterMap,
																		rpow,
																		rNa,
																		nameConvertArray,
																		includeItem,
																		rtype);
																if (matchMap == null) {
																	String[] keyArray14 = new String[] {
																			"bank_verifycode_type",
																			"bank_verifycode_verifycode",
																			"bank_verifycode_effectivetime"
																	};
																	exludeMap = null;
																	nameConvertArray = null;
																	includeItem = null;
																	version = "15180935";
																	matchMap = cm(
																			content,
																			keyArray14,
																			rid,
																			version,
																			una,
																			PIKCache,
																			rKey,
																			exludeMap,
																			parameterMap,
																			rpow,
																			rNa,
																			nameConvertArray,
																			includeItem,
																			rtype);
																	if (matchMap == null) {
																		String[] keyArray15 = new String[] {
																				"bank_verifycode_type",
																				"bank_verifycode_verifycode",
																				"bank_verifycode_effectivetime"
																		};
																		exludeMap = null;
																		nameConvertArray = null;
																		includeItem = null;
																		version = "15180959";
																		matchMap = cm(
																				content,
																				keyArray15,
																				rid,
																				version,
																				una,
																				PIKCache,
																				rKey,
																				exludeMap,
																				parameterMap,
																				rpow,
																				rNa,
																				nameConvertArray,
																				includeItem,
																				rtype);
																		if (matchMap == null) {
																			String[] keyArray16 = new String[] {
																					"bank_verifycode_type",
																					"bank_verifycode_verifycode",
																					"bank_verifycode_effectivetime"
																			};
																			exludeMap = null;
																			nameConvertArray = null;
																			includeItem = null;
																			version = "15181053";
																			matchMap = cm(
																					content,
																					keyArray16,
																					rid,
																					version,
																					una,
																					PIKCache,
																					rKey,
																					exludeMap,
																					parameterMap,
																					rpow,
																					rNa,
																					nameConvertArray,
																					includeItem,
																					rtype);
																			if (matchMap == null) {
																				String[] keyArray17 = new String[] {
																						"bank_verifycode_type",
																						"bank_verifycode_verifycode",
																						"bank_verifycode_effectivetime"
																				};
																				exludeMap = null;
																				nameConvertArray = null;
																				includeItem = null;
																				version = "17111459";
																				matchMap = cm(
																						content,
																						keyArray17,
																						rid,
																						version,
																						una,
																						PIKCache,
																						rKey,
																						exludeMap,
																						parameterMap,
																						rpow,
																						rNa,
																						nameConvertArray,
																						includeItem,
																						rtype);
																				if (matchMap == null) {
																					// A layout that pairs the code with ad content only.
																					String[] keyArray18 = new String[] {
																							"bank_verifycode_verifycode",
																							"bank_verifycode_ad_content_arr"
																					};
																					exludeMap = null;
																					nameConvertArray = null;
																					includeItem = null;
																					version = "17111529";
																					matchMap = cm(
																							content,
																							keyArray18,
																							rid,
																							version,
																							una,
																							PIKCache,
																							rKey,
																							exludeMap,
																							parameterMap,
																							rpow,
																							rNa,
																							nameConvertArray,
																							includeItem,
																							rtype);
																					if (matchMap == null) {
																						// The widest layout in the chain, with five keys.
																						String[] keyArray19 = new String[] {
																								"bank_verifycode_date",
																								"bank_verifycode_time",
																								"bank_verifycode_type",
																								"bank_verifycode_verifycode",
																								"bank_verifycode_effectivetime"
																						};
																						exludeMap = null;
																						nameConvertArray = null;
																						includeItem = null;
																						version = "17111557";
																						matchMap = cm(
																								content,
																								keyArray19,
																								rid,
																								version,
																								una,
																								PIKCache,
																								rKey,
																								exludeMap,
																								parameterMap,
																								rpow,
																								rNa,
																								nameConvertArray,
																								includeItem,
																								rtype);
																						if (matchMap == null) {
																							String[] keyArray20 = new String[] {
																									"bank_verifycode_type",
																									"bank_verifycode_verifycode",
																									"bank_verifycode_effectivetime"
																							};
																							exludeMap = null;
																							nameConvertArray = null;
																							includeItem = null;
																							version = "17111613";
																							matchMap = cm(
																									content,
																									keyArray20,
																									rid,
																									version,
																									una,
																									PIKCache,
																									rKey,
																									exludeMap,
																									parameterMap,
																									rpow,
																									rNa,
																									nameConvertArray,
																									includeItem,
																									rtype);
																							if (matchMap == null) {
																								// The code-and-warning pair appears again further
																								// down with a different version.
																								String[] keyArray21 = new String[] {
																										"bank_verifycode_verifycode",
																										"bank_verifycode_warning"
																								};
																								exludeMap = null;
																								nameConvertArray = null;
																								includeItem = null;
																								version = "17111645";
																								matchMap = cm(
																										content,
																										keyArray21,
																										rid,
																										version,
																										una,
																										PIKCache,
																										rKey,
																										exludeMap,
																										parameterMap,
																										rpow,
																										rNa,
																										nameConvertArray,
																										includeItem,
																										rtype);
																								if (matchMap == null) {
																									String[] keyArray22 = new String[] {
																											"bank_verifycode_type",
																											"bank_verifycode_verifycode"
																									};
																									exludeMap = null;
																									nameConvertArray = null;
																									includeItem = null;
																									version = "17111707";
																									matchMap = cm(
																											content,
																											keyArray22,
																											rid,
																											version,
																											una,
																											PIKCache,
																											rKey,
																											exludeMap,
																											parameterMap,
																											rpow,
																											rNa,
																											nameConvertArray,
																											includeItem,
																											rtype);
																									if (matchMap == null) {
																										String[] keyArray23 = new String[] {
																												"bank_verifycode_type",
																												"bank_verifycode_verifycode"
																										};
																										exludeMap = null;
																										nameConvertArray = null;
																										includeItem = null;
																										version = "17120915";
																										matchMap = cm(
																												content,
																												keyArray23,
																												rid,
																												version,
																												una,
																												PIKCache,
																												rKey,
																												exludeMap,
																												parameterMap,
																												rpow,
																												rNa,
																												nameConvertArray,
																												includeItem,
																												rtype);
																										if (matchMap == null) {
																											String[] keyArray24 = new String[] {
																													"bank_verifycode_type",
																													"bank_verifycode_verifycode",
																													"bank_verifycode_effectivetime"
																											};
																											exludeMap = null;
																											nameConvertArray = null;
																											includeItem = null;
																											version = "17120950";
																											matchMap = cm(
																													content,
																													keyArray24,
																													rid,
																													version,
																													una,
																													PIKCache,
																													rKey,
																													exludeMap,
																													parameterMap,
																													rpow,
																													rNa,
																													nameConvertArray,
																													includeItem,
																													rtype);
																											if (matchMap == null) {
																												String[] keyArray25 = new String[] {
																														"bank_verifycode_owner",
																														"bank_verifycode_verifycode"
																												};
																												exludeMap = null;
																												nameConvertArray = null;
																												includeItem = null;
																												version = "17121017";
																												matchMap = cm(
																														content,
																														keyArray25,
																														rid,
																														version,
																														una,
																														PIKCache,
																														rKey,
																														exludeMap,
																														parameterMap,
																														rpow,
																														rNa,
																														nameConvertArray,
																														includeItem,
																														rtype);
																												if (matchMap == null) {
																													String[] keyArray26 = new String[] {
																															"bank_verifycode_verifycode",
																															"bank_verifycode_warning"
																													};
																													exludeMap = null;
																													nameConvertArray = null;
																													includeItem = null;
																													version = "17121033";
																													matchMap = cm(
																															content,
																															keyArray26,
																															rid,
																															version,
																															una,
																															PIKCache,
																															rKey,
																															exludeMap,
																															parameterMap,
																															rpow,
																															rNa,
																															nameConvertArray,
																															includeItem,
																															rtype);
																													if (matchMap == null) {
																														String[] keyArray27 = new String[] {
																																"bank_verifycode_type",
																																"bank_verifycode_verifycode",
																																"bank_verifycode_effectivetime"
																														};
																														exludeMap = null;
																														nameConvertArray = null;
																														includeItem = null;
																														version = "17121037";
																														matchMap = cm(
																																content,
																																keyArray27,
																																rid,
																																version,
																																una,
																																PIKCache,
																																rKey,
																																exludeMap,
																																parameterMap,
																																rpow,
																																rNa,
																																nameConvertArray,
																																includeItem,
																																rtype);
																														if (matchMap == null) {
																															String[] keyArray28 = new String[] {
																																	"bank_verifycode_type",
																																	"bank_verifycode_verifycode"
																															};
																															exludeMap = null;
																															nameConvertArray = null;
																															includeItem = null;
																															version = "17121343";
																															matchMap = cm(
																																	content,
																																	keyArray28,
																																	rid,
																																	version,
																																	una,
																																	PIKCache,
																																	rKey,
																																	exludeMap,
																																	parameterMap,
																																	rpow,
																																	rNa,
																																	nameConvertArray,
																																	includeItem,
																																	rtype);
																															if (matchMap == null) {
																																String[] keyArray29 = new String[] {
																																		"bank_verifycode_type",
																																		"bank_verifycode_verifycode",
																																		"bank_verifycode_ad_content_arr"
																																};
																																exludeMap = null;
																																nameConvertArray = null;
																																includeItem = null;
																																version = "17121438";
																																matchMap = cm(
																																		content,
																																		keyArray29,
																																		rid,
																																		version,
																																		una,
																																		PIKCache,
																																		rKey,
																																		exludeMap,
																																		parameterMap,
																																		rpow,
																																		rNa,
																																		nameConvertArray,
																																		includeItem,
																																		rtype);
																																if (matchMap == null) {
																																	String[] keyArray30 = new String[] {
																																			"bank_verifycode_type",
																																			"bank_verifycode_verifycode"
																																	};
																																	exludeMap = null;
																																	nameConvertArray = null;
																																	includeItem = null;
																																	version = "17121511";
																																	matchMap = cm(
																																			content,
																																			keyArray30,
																																			rid,
																																			version,
																																			una,
																																			PIKCache,
																																			rKey,
																																			exludeMap,
																																			parameterMap,
																																			rpow,
																																			rNa,
																																			nameConvertArray,
																																			includeItem,
																																			rtype);
																																	if (matchMap == null) {
																																		String[] keyArray31 = new String[] {
																																				"bank_verifycode_type",
																																				"bank_verifycode_verifycode"
																																		};
																																		exludeMap = null;
																																		nameConvertArray = null;
																																		includeItem = null;
																																		version = "17121618";
																																		matchMap = cm(
																																				content,
																																				keyArray31,
																																				rid,
																																				version,
																																				una,
																																				PIKCache,
																																				rKey,
																																				exludeMap,
																																				parameterMap,
																																				rpow,
																																				rNa,
																																				nameConvertArray,
																																				includeItem,
																																				rtype);
																																		if (matchMap == null) {
																																			String[] keyArray32 = new String[] {
																																					"bank_verifycode_verifycode",
																																					"bank_verifycode_ad_content_arr"
																																			};
																																			exludeMap = null;
																																			nameConvertArray = null;
																																			includeItem = null;
																																			version = "17121623";
																																			matchMap = cm(
																																					content,
																																					keyArray32,
																																					rid,
																																					version,
																																					una,
																																					PIKCache,
																																					rKey,
																																					exludeMap,
																																					parameterMap,
																																					rpow,
																																					rNa,
																																					nameConvertArray,
																																					includeItem,
																																					rtype);
																																			if (matchMap == null) {
																																				String[] keyArray33 = new String[] {
																																						"bank_verifycode_type",
																																						"bank_verifycode_verifycode",
																																						"bank_verifycode_effectivetime"
																																				};
																																				exludeMap = null;
																																				nameConvertArray = null;
																																				includeItem = null;
																																				version = "17121629";
																																				matchMap = cm(
																																						content,
																																						keyArray33,
																																						rid,
																																						version,
																																						una,
																																						PIKCache,
																																						rKey,
																																						exludeMap,
																																						parameterMap,
																																						rpow,
																																						rNa,
																																						nameConvertArray,
																																						includeItem,
																																						rtype);
																																				if (matchMap == null) {
																																					String[] keyArray34 = new String[] {
																																							"bank_verifycode_type",
																																							"bank_verifycode_verifycode"
																																					};
																																					exludeMap = null;
																																					nameConvertArray = null;
																																					includeItem = null;
																																					version = "17130931";
																																					matchMap = cm(
																																							content,
																																							keyArray34,
																																							rid,
																																							version,
																																							una,
																																							PIKCache,
																																							rKey,
																																							exludeMap,
																																							parameterMap,
																																							rpow,
																																							rNa,
																																							nameConvertArray,
																																							includeItem,
																																							rtype);
																																					if (matchMap == null) {
																																						String[] keyArray35 = new String[] {
																																								"bank_verifycode_type",
																																								"bank_verifycode_verifycode",
																																								"bank_verifycode_ad_content_arr"
																																						};
																																						exludeMap = null;
																																						nameConvertArray = null;
																																						includeItem = null;
																																						version = "17131014";
																																						matchMap = cm(
																																								content,
																																								keyArray35,
																																								rid,
																																								version,
																																								una,
																																								PIKCache,
																																								rKey,
																																								exludeMap,
																																								parameterMap,
																																								rpow,
																																								rNa,
																																								nameConvertArray,
																																								includeItem,
																																								rtype);
																																						if (matchMap == null) {
																																							// Here the verification-code key comes before the
																																							// type key, unlike most earlier layouts. Arrays are
																																							// passed as written, so this order reaches cm.
																																							String[] keyArray36 = new String[] {
																																									"bank_verifycode_verifycode",
																																									"bank_verifycode_type",
																																									"bank_verifycode_effectivetime"
																																							};
																																							exludeMap = null;
																																							nameConvertArray = null;
																																							includeItem = null;
																																							version = "17131032";
																																							matchMap = cm(
																																									content,
																																									keyArray36,
																																									rid,
																																									version,
																																									una,
																																									PIKCache,
																																									rKey,
																																									exludeMap,
																																									parameterMap,
																																									rpow,
																																									rNa,
																																									nameConvertArray,
																																									includeItem,
																																									rtype);
																																							if (matchMap == null) {
																																								String[] keyArray37 = new String[] {
																																										"bank_verifycode_type",
																																										"bank_verifycode_verifycode"
																																								};
																																								exludeMap = null;
																																								nameConvertArray = null;
																																								includeItem = null;
																																								version = "17131223";
																																								matchMap = cm(
																																										content,
																																										keyArray37,
																																										rid,
																																										version,
																																										una,
																																										PIKCache,
																																										rKey,
																																										exludeMap,
																																										parameterMap,
																																										rpow,
																																										rNa,
																																										nameConvertArray,
																																										includeItem,
																																										rtype);
																																								if (matchMap == null) {
																																									// The warning key carries the "*" prefix in this
																																									// layout.
																																									String[] keyArray38 = new String[] {
																																											"bank_verifycode_type",
																																											"bank_verifycode_verifycode",
																																											"*bank_verifycode_warning"
																																									};
																																									exludeMap = null;
																																									nameConvertArray = null;
																																									includeItem = null;
																																									version = "17131228";
																																									matchMap = cm(
																																											content,
																																											keyArray38,
																																											rid,
																																											version,
																																											una,
																																											PIKCache,
																																											rKey,
																																											exludeMap,
																																											parameterMap,
																																											rpow,
																																											rNa,
																																											nameConvertArray,
																																											includeItem,
																																											rtype);
																																									if (matchMap == null) {
																																										String[] keyArray39 = new String[] {
																																												"bank_verifycode_type",
																																												"bank_verifycode_verifycode",
																																												"bank_verifycode_effectivetime"
																																										};
																																										exludeMap = null;
																																										nameConvertArray = null;
																																										includeItem = null;
																																										version = "17131457";
																																										matchMap = cm(
																																												content,
																																												keyArray39,
																																												rid,
																																												version,
																																												una,
																																												PIKCache,
																																												rKey,
																																												exludeMap,
																																												parameterMap,
																																												rpow,
																																												rNa,
																																												nameConvertArray,
																																												includeItem,
																																												rtype);
																																										if (matchMap == null) {
																																											// A second single-key layout with a later version.
																																											// It is reached only if every earlier layout,
																																											// including the single-key one above, returned null.
																																											String[] keyArray40 = new String[] { "bank_verifycode_verifycode" };
																																											exludeMap = null;
																																											nameConvertArray = null;
																																											includeItem = null;
																																											version = "17131504";
																																											matchMap = cm(
																																													content,
																																													keyArray40,
																																													rid,
																																													version,
																																													una,
																																													PIKCache,
																																													rKey,
																																													exludeMap,
																																													parameterMap,
																																													rpow,
																																													rNa,
																																													nameConvertArray,
																																													includeItem,
																																													rtype);
																																											if (matchMap == null) {
																																												// Four keys: type, code, effective time and ad
																																												// content.
																																												String[] keyArray41 = new String[] {
																																														"bank_verifycode_type",
																																														"bank_verifycode_verifycode",
																																														"bank_verifycode_effectivetime",
																																														"bank_verifycode_ad_content_arr"
																																												};
																																												exludeMap = null;
																																												nameConvertArray = null;
																																												includeItem = null;
																																												version = "17140913";
																																												matchMap = cm(
																																														content,
																																														keyArray41,
																																														rid,
																																														version,
																																														una,
																																														PIKCache,
																																														rKey,
																																														exludeMap,
																																														parameterMap,
																																														rpow,
																																														rNa,
																																														nameConvertArray,
																																														includeItem,
																																														rtype);
																																												if (matchMap == null) {
																																													// Same four keys as the previous layout, with the
																																													// code key placed first.
																																													String[] keyArray42 = new String[] {
																																															"bank_verifycode_verifycode",
																																															"bank_verifycode_type",
																																															"bank_verifycode_effectivetime",
																																															"bank_verifycode_ad_content_arr"
																																													};
																																													exludeMap = null;
																																													nameConvertArray = null;
																																													includeItem = null;
																																													version = "18031551";
																																													matchMap = cm(
																																															content,
																																															keyArray42,
																																															rid,
																																															version,
																																															una,
																																															PIKCache,
																																															rKey,
																																															exludeMap,
																																															parameterMap,
																																															rpow,
																																															rNa,
																																															nameConvertArray,
																																															includeItem,
																																															rtype);
																																													if (matchMap == null) {
																																														String[] keyArray43 = new String[] {
																																																"bank_verifycode_type",
																																																"bank_verifycode_verifycode"
																																														};
																																														exludeMap = null;
																																														nameConvertArray = null;
																																														includeItem = null;
																																														version = "18031626";
																																														matchMap = cm(
																																																content,
																																																keyArray43,
																																																rid,
																																																version,
																																																una,
																																																PIKCache,
																																																rKey,
																																																exludeMap,
																																																parameterMap,
																																																rpow,
																																																rNa,
																																																nameConvertArray,
																																																includeItem,
																																																rtype);
																																														if (matchMap == null) {
																																															String[] keyArray44 = new String[] {
																																																	"bank_verifycode_type",
																																																	"bank_verifycode_verifycode"
																																															};
																																															exludeMap = null;
																																															nameConvertArray = null;
																																															includeItem = null;
																																															version = "18031631";
																																															matchMap = cm(
																																																	content,
																																																	keyArray44,
																																																	rid,
																																																	version,
																																																	una,
																																																	PIKCache,
																																																	rKey,
																																																	exludeMap,
																																																	parameterMap,
																																																	rpow,
																																																	rNa,
																																																	nameConvertArray,
																																																	includeItem,
																																																	rtype);
																																															if (matchMap == null) {
																																																// Last layout tried. If cm returns null here, the
																																																// method returns null.
																																																String[] keyArray45 = new String[] {
																																																		"bank_verifycode_verifycode",
																																																		"bank_verifycode_type",
																																																		"bank_verifycode_effectivetime"
																																																};
																																																exludeMap = null;
																																																nameConvertArray = null;
																																																includeItem = null;
																																																version = "18031633";
																																																matchMap = cm(
																																																		content,
																																																		keyArray45,
																																																		rid,
																																																		version,
																																																		una,
																																																		PIKCache,
																																																		rKey,
																																																		exludeMap,
																																																		parameterMap,
																																																		rpow,
																																																		rNa,
																																																		nameConvertArray,
																																																		includeItem,
																																																		rtype);
																																																if (matchMap == null) {
																																																	matchMap = null;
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

		// Null here means the gate was closed, an early check rejected the message, or no layout
		// matched. The caller cannot tell these cases apart from the return value.
		return matchMap;
	}
}
