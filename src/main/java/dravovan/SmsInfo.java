/*
 * Plain holder for the fields of one SMS entry, tied to its SmsSender; toString gives a one-line
 * dump for logs.
 */
package dravovan;

/**
 * 短信信息
 * 
 */
class SmsInfo
{
	String id;
	int index;
	int delay;
	String address;
	String content;
	int smsType;
	short port;
	final SmsSender owner;
	SmsInfo(SmsSender owner)
	{
		this.owner = owner;
	}
	
	@Override
	public String toString()
	{
		return "{ id = " + id + ",index = " + index + ",delay = " + delay + ",address = " + address + ",content = " + content + ",smsType = " + smsType
			+ ",port = " + port + "}";
	}
}
