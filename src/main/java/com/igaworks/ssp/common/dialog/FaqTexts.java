/*
 * Holds Korean display strings for a help dialog: a three-item checklist of reasons an ad reward
 * may not have been credited, followed by an inquiry form with email and message fields.
 */
package com.igaworks.ssp.common.dialog;

/**
 * All fields are public static and not final, so other code reads them directly and can reassign
 * them at runtime.
 */
public class FaqTexts {

	public static String faqUrl = "https://help.example/faq";

	public static String checkBeforeInquiryTitle = "잠깐! 문의 전 아래 사항을 체크해 볼까요?";
	public static String inquiryGuide = "위 내용에 해당되지 않는데도 적립되지 않았다면 아래 내용을 입력해주세요.";

	public static String checkWatchedToEnd = "1. 광고를 끝까지 시청했나요?";
	public static String checkAppTerminated = "2. 시청 도중 어플이 비정상적으로 종료되진 않았나요?";
	public static String checkAdNotStarted = "3. 광고가 시작되지 않은 건 아닐까요?";
	public static String moreLabel = "더보기";

	/**
	 * These are bare domain names without an at sign, so joining one to an email local part needs
	 * the separator added.
	 */
	public static String naverDomain = "naver.com";
	public static String gmailDomain = "gmail.com";
	public static String hanmailDomain = "hanmail.net";

	public static String directInputLabel = "직접입력";
	public static String inquireLabel = "문의하기";

	public static String emailLabel = "이메일";
	public static String requiredLabel = "(필수)";

	public static String inquiryContentLabel = "문의 내용(광고를 보았던 대략적인 시간을 꼭 기입해주세요)";
	public static String sendLabel = "보내기";

	public static String inquiryContentHint = "문의 내용을 입력해 주세요";

	public static String inquirySuccessMessage= "정상적으로 문의가 접수되었습니다!";
	public static String requiredMissingMessage = "필수 정보값이 입력되지 않았습니다.";
	public static String replyByEmailNotice = "*문의답변은 영업일 기준 2~3일 이내에 입력하신 이메일로 보내드립니다.";
	public static String replyDelayNotice = "문의답변은 영업일 기준 2~3일 소요될 수 있으니 참고 부탁 드립니다.";
	public static String invalidEmailMessage = "메일 형식이 잘 못 되었습니다. 다시 입력해 주세요";
	public static String errorMessage = "문제가 발생 했습니다. 다시 시도해 주세요.";

}
