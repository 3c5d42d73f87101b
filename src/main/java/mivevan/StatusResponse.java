/*
 * Adds no fields and holds only what BaseResponse reads.
 */
package mivevan;

public class StatusResponse extends BaseResponse {
}
