package com.google.zxing.common;

import com.google.zxing.NotFoundException;

/**
 * <p>Implementations of this class can, given locations of finder patterns for a QR code in an
 * image, sample the right points in the image to reconstruct the QR code, accounting for
 * perspective distortion.</p>
 *
 * <p>The implementation used can be controlled by calling {@link #setGridSampler(GridSampler)}
 * with an instance of a class which implements this interface.</p>
 */
public abstract class GridSampler {

  /**
   * A single process-wide sampler. setGridSampler replaces it for every later getInstance caller.
   */
  private static GridSampler gridSampler = new DefaultGridSampler();

  /**
   * Sets the implementation of GridSampler used by the library. One global
 * instance is stored.
   *
   * @param newGridSampler The platform-specific object to install.
 */
  public static void setGridSampler(GridSampler newGridSampler) {
	gridSampler = newGridSampler;
  }

  /**
 * @return the current implementation of GridSampler
 */
  public static GridSampler getInstance() {
	return gridSampler;
  }

  /**
   * Samples an image for a square matrix of bits of the given dimension. This is used to extract
   * the pixel data of a barcode from an image after processing; for example, after perspective
   * correction.
   *
   * @param image image to sample
   * @param dimensionX width of {@link BitMatrix} to sample from image
   * @param dimensionY height of {@link BitMatrix} to sample from image
   * @param p1ToX point 1 preimage X
   * @param p1ToY point 1 preimage Y
   * @param p2ToX point 2 preimage X
   * @param p2ToY point 2 preimage Y
   * @param p3ToX point 3 preimage X
   * @param p3ToY point 3 preimage Y
   * @param p4ToX point 4 preimage X
   * @param p4ToY point 4 preimage Y
   * @param p1FromX point 1 image X
   * @param p1FromY point 1 image Y
   * @param p2FromX point 2 image X
   * @param p2FromY point 2 image Y
   * @param p3FromX point 3 image X
   * @param p3FromY point 3 image Y
   * @param p4FromX point 4 image X
   * @param p4FromY point 4 image Y
   * @return {@link BitMatrix} representing a grid of points sampled from the image within a region
   *   defined by the "from" parameters
   * @throws NotFoundException if image can't be sampled, for example, if the transformation defined
   *   by the given points is invalid or results in sampling outside the image boundaries
   */
  public abstract BitMatrix sampleGrid(BitMatrix image,
									   int dimensionX,
									   int dimensionY,
									   float p1ToX, float p1ToY,
									   float p2ToX, float p2ToY,
									   float p3ToX, float p3ToY,
									   float p4ToX, float p4ToY,
									   float p1FromX, float p1FromY,
									   float p2FromX, float p2FromY,
									   float p3FromX, float p3FromY,
									   float p4FromX, float p4FromY) throws NotFoundException;

  /**
   *
   * <p>Checks a set of points that have been transformed to sample points on an image against
   * the image's dimensions to see if the point are even within the image.</p>
   *
   * <p>This method will actually "nudge" the endpoints back onto the image if they are found to be
   * barely (less than 1 pixel) off the image.</p>
   *
   * <p>The method checks points from either end of the line until one is found
   * to be within the image.</p>
   *
   * @param image image into which the points should map
   * @param points actual points in x1,y1,...,xn,yn form
   * @throws com.google.zxing.NotFoundException if an endpoint lies outside the image boundaries
   */
  protected static void checkAndNudgePoints(BitMatrix image,
											float[] points) throws NotFoundException {
	// points must have even length. An empty array passes untouched.
	int width = image.getWidth();
	int height = image.getHeight();
	// Check and nudge points from start until we see some that are OK:
	boolean nudged = true;
	// The forward pass stops at the first point that needed no nudging. The backward pass below
	// does the same from the end, so middle points reached by neither pass are not checked.
	for (int offset = 0; offset < points.length && nudged; offset += 2) {
	  // The cast truncates toward zero. With width 100, x = -0.5 becomes 0 and stays -0.5, x =
	  // -1.7 becomes -1 and is set to 0, and x = 100.4 becomes 100 and is set to 99.
	  int x = (int) points[offset];
	  int y = (int) points[offset + 1];
	  // Anything a full pixel or more outside the image fails the whole sampling.
	  if (x < -1 || x > width || y < -1 || y > height) {
		throw NotFoundException.getNotFoundInstance();
	  }
	  // A point counts as in range only if neither coordinate had to be moved.
	  nudged = false;
	  if (x == -1) {
		points[offset] = 0.0f;
		nudged = true;
	  } else if (x == width) {
		points[offset] = width - 1;
		nudged = true;
	  }
	  if (y == -1) {
		points[offset + 1] = 0.0f;
		nudged = true;
	  } else if (y == height) {
		points[offset + 1] = height - 1;
		nudged = true;
	  }
	}
	// Check and nudge points from end:
	nudged = true;
	for (int offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
	  int x = (int) points[offset];
	  int y = (int) points[offset + 1];
	  if (x < -1 || x > width || y < -1 || y > height) {
		throw NotFoundException.getNotFoundInstance();
	  }
	  nudged = false;
	  if (x == -1) {
		points[offset] = 0.0f;
		nudged = true;
	  } else if (x == width) {
		points[offset] = width - 1;
		nudged = true;
	  }
	  if (y == -1) {
		points[offset + 1] = 0.0f;
		nudged = true;
	  } else if (y == height) {
		points[offset + 1] = height - 1;
		nudged = true;
	  }
	}
  }


  /**
 * <p>Samples an image for a square matrix of bits of the given dimension. This is used to extract
 * the pixel data of a barcode from an image after processing; for example, after perspective
 * correction.</p>
   *
   * @param image image to sample
   * @param dimensionX width of matrix to sample from image
   * @param dimensionY height of matrix to sample from image
   * @param transform transformation to apply to points
   * @return {@link BitMatrix} representing a grid of points sampled from the image
   * @throws NotFoundException if image can't be sampled, for example, if the transformation defined
 *   by the given points is invalid or results in sampling outside the image boundaries
 */
  public abstract BitMatrix sampleGrid(BitMatrix image,
                                       int dimensionX,
                                       int dimensionY,
                                       PerspectiveTransform transform) throws NotFoundException;

}
