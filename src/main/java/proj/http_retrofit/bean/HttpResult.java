/*
 * Generic response envelope holding a code, a message, a single payload of type D and a list
 * payload of type I; isSuccess treats only code 1 as success.
 */
package proj.http_retrofit.bean;

import java.util.ArrayList;
import java.util.List;

public class HttpResult<D, I> {
    private int ResponseCode;

    private String ResponseMsg;

    private D Data;

    private List<I> listData;

    public D getData() {
        return Data;
    }

    public List<I> getListData() {
        // A null list is replaced by an empty one, so callers can iterate without a null check;
        // setListData(null) brings back that lazy case.
        if (listData == null)
            listData = new ArrayList<>();

        return listData;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMsg() {
        return ResponseMsg;
    }

    public boolean isSuccess() {
        return ResponseCode == 1;
    }

    public void setData(D data) {
        Data = data;
    }

    public void setListData(List<I> listData) {
        this.listData = listData;
    }

    public void setResponseCode(int responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        ResponseMsg = responseMsg;
    }
}
