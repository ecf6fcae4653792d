package com.google.zxing.common;

import java.util.List;

/**
 * <p>Encapsulates the result of decoding a matrix of bits. This typically
 * applies to 2D barcode formats. For now it contains the raw bytes obtained,
 * as well as a String interpretation of those bytes, if applicable.</p>
 */
public final class DecoderResult {

  /**
   * All values are stored and returned as given, with no copying. byteSegments and ecLevel may be
   * null.
   */
  private final byte[] rawBytes;
  private final String text;
  private final List<byte[]> byteSegments;
  private final String ecLevel;
  /**
   * These three stay null until their setters are called.
   */
  private Integer errorsCorrected;
  private Integer erasures;
  private Object other;

  public DecoderResult(byte[] rawBytes,
						String text,
						List<byte[]> byteSegments,
						String ecLevel) {
	this.rawBytes = rawBytes;
	this.text = text;
	this.byteSegments = byteSegments;
	this.ecLevel = ecLevel;
  }

  public byte[] getRawBytes() {
	return rawBytes;
  }

  public String getText() {
	return text;
  }

  public List<byte[]> getByteSegments() {
	return byteSegments;
  }

  public String getECLevel() {
	return ecLevel;
  }

  public Integer getErrorsCorrected() {
	return errorsCorrected;
  }

  public void setErrorsCorrected(Integer errorsCorrected) {
	this.errorsCorrected = errorsCorrected;
  }

  public Integer getErasures() {
	return erasures;
  }

  public void setErasures(Integer erasures) {
	this.erasures = erasures;
  }

  public Object getOther() {
	return other;
  }

  public void setOther(Object other) {
	this.other = other;
  }

}
