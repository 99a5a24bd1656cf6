package com.valvavex.shoppingguide.model.response;

import com.valvavex.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * Answer of every/list.
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
