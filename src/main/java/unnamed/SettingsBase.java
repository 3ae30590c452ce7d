/*
 * Declares getters and setters for setting names, labels, tags, codes, text fields, sizes and
 * flags. Each one is implemented as throw null, which raises a NullPointerException at the call.
 */
package unnamed;

/**
 * Each method here throws unless a subclass overrides it.
 */
public class SettingsBase
{
	public String getSettingName() {  throw null; }
	
	public void setSettingLevel(int value) {  throw null; }
	
	public boolean isSameSetting(String first, String second) {  throw null; }
	
	public String getSettingLabel() {  throw null; }
	
	public void setSettingInt(int value) {  throw null; }
	
	public void setSettingName(String value) {  throw null; }
	
	public void setSettingFlag(boolean value) {  throw null; }
	
	public String getSettingTag() {  throw null; }
	
	public void setSettingLabel(String value) {  throw null; }
	
	/**
	 * Because this setter is final it cannot be overridden, so every call to it throws a
	 * NullPointerException.
	 */
	public final void setSettingFlagLocked(boolean value) {  throw null; }
	
	/**
	 * The int getters throw before producing any value, so callers get no default count or size.
	 */
	public int getSettingCount() {  throw null; }
	
	public void setSettingTag(String value) {  throw null; }
	
	public int getSettingSize() {  throw null; }
	
	public void setSettingKey(String value) {  throw null; }
	
	public void setSettingValue(String value) {  throw null; }
	
	public String getSettingText() {  throw null; }
	
	public void setSettingCode(String value) {  throw null; }
	
	public String getSettingCode() {  throw null; }
	
	public void setSettingTitle(String value) {  throw null; }
	
	public void setSettingSummary(String value) {  throw null; }
	
	public void setSettingHint(String value) {  throw null; }
	
	public void setSettingDetail(String value) {  throw null; }
	
	public void setSettingOption(String value) {  throw null; }
	
	public void setSettingNote(String value) {  throw null; }
}
